package app.ads.config

/**
 * Only Loading and Exception extend ResultBase, so a when over ResultBase never sees Success.
 */
sealed class Result<T> {
  sealed class ResultBase<T> : Result<T>()
  class Loading<T> : ResultBase<T>()
  data class Success<T>(val item: T) : Result<T>()
  data class Exception<T>(val e: Throwable?=null) : ResultBase<T>()
}
