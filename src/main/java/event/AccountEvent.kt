package event

/** What a read of one account's details came to. */
sealed class AccountEvent<T> {
    /** The account was read; [data] is the updated account (or the read's flag). */
    data class AccountChanged<T>(val data: T) : AccountEvent<T>()

    /** The read failed with [cause]. */
    class Failed<T>(val cause: Throwable? = null) : AccountEvent<T>()
}
