package ms.dev.utility.license

/**
 * Outcome of LicenseChecker.checkLicense: onSuccess when Play allows the app, onResult with the
 * reason when it refuses (Policy codes: RETRY 291, NOT_LICENSED 561), onFailure with the error
 * code when the check itself cannot be made.
 */
interface LicenseCallback {
  fun onResult(error: Int)

  fun onSuccess(code: Int)

  fun onFailure(errorCode: Int)

  fun onError(e: Throwable)
}
