/*
 * Defers a block to the UI thread through the activity's decor view.
 */
package ms.dev.utility

import android.app.Activity

fun Activity.postToDecorView(block: () -> Unit) {
  window.decorView.post { block.invoke() }
}
