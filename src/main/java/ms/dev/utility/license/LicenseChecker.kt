/*
 * Wraps the Play Licensing library's checker, built once per instance with a StrictPolicy and the
 * app's key, and turns its three answers into LicenseCallback calls.
 */
package ms.dev.utility.license

import android.content.Context
import com.google.android.vending.licensing.LicenseCheckerCallback
import com.google.android.vending.licensing.StrictPolicy
import com.google.android.vending.licensing.LicenseChecker as PlayLicenseChecker

/**
 * Google Play Licensing check of this app. The answer comes later through the callback.
 */
class LicenseChecker(context: Context) {

  /**
   * The policy decides from Play's response whether allow or dontAllow is called; the key verifies
   * the response's signature.
   */
  private val checker = PlayLicenseChecker(context, StrictPolicy(), PUBLIC_KEY)

  fun checkLicense(callback: LicenseCallback) {
    checker.checkAccess(object : LicenseCheckerCallback {
      override fun allow(reason: Int) = callback.onSuccess(reason)

      override fun dontAllow(reason: Int) = callback.onResult(reason)

      override fun applicationError(errorCode: Int) = callback.onFailure(errorCode)
    })
  }

  /**
   * Releases the library's connection to the Play licensing service; call it when the check's
   * owner goes away.
   */
  fun destroy() {
    checker.onDestroy()
  }

  companion object {
    // The app's licensing public key, as the main screen names it.
    private const val PUBLIC_KEY =
      "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgKGX9287ixGQpM7hNMkFS1hNtpdSlSTl7ygrLJKh0d8KtALs0qHWjF/dOtzf9UyAuVABmXoDtsi3lskzXlPWl0kwDfyNrdS0qkzjVakRAGUFhGGmLaSjrW92xN1eZWyfNqmS6YyWSMXaY5YY9O4MwQG1inN/YmfgusDWB6Z9+cqCxY2+a30eaka6ViPcFEylIpz6gkJiaThiqwOPWs6OFKopfDtI0iU+5EvMB1MlM4h68pOlO6jAMsTbsaMP8zD8irzPwUuLNEFse+0sIxGszNNAJzhRPobV2tcWMISyyCQmL1w6DLRbCht0t5McJsEhDzSlxTCeWX8wOFd5Ndg1wwIDAQAB"
  }
}
