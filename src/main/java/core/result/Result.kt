package core.result

/**
 * A simplified result type: either a [Result.Success]
 * or a [Result.Exception].
 * */
sealed interface Result <T> {

    /**
     * An OOP friendly [Result.Success] data type.
     *@property [item] the result of the computations.
     * */
    data class Success<T> internal constructor(val item: T): Result<T>

    /**
     * An OOP friendly [Result.Exception] data type.
     *@property [e] the error that occurred, if any.
     * */
    data class Exception<T> internal constructor(val e: Throwable? = null): ErrorResult<T>

    /**
     * A result that represents a failure.
     * */
    interface ErrorResult<T>: Result<T>
}
