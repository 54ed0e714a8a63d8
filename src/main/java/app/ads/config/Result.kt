package app.ads.config

/**
 * Only Loading and Failure extend ResultBase, so a when over ResultBase never sees Success.
 * Not sealed: core.result.Outcome adds the cancelled and empty cases.
 */
abstract class Result<T> {
  abstract class ResultBase<T> : Result<T>()
  class Loading<T> : ResultBase<T>()
  data class Success<T>(val value: T) : Result<T>()
  open class Failure<T>(val cause: Throwable? = null) : ResultBase<T>()
  class Error<T>(val error: Throwable) : Failure<T>(error)
}
