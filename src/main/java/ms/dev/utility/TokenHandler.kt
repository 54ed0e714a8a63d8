/*
 * Stateless singleton exposing saveToken, which takes a nullable Context and a token.
 */
package ms.dev.utility

import android.content.Context

object TokenHandler {

  private val TAG = TokenHandler::class.java.simpleName

  fun saveToken(context: Context?, token: String) {
    // DO nothing saving token.
  }
}
