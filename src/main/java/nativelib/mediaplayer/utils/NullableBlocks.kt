package nativelib.mediaplayer.utils

/**
 * Executes the [block] only if both values are not null.
 * Returns the result of the block or null if either value is null.
 */
inline fun <U, T, R> ifBothNonNull(a: U?, b: T?, block: (U, T) -> R): R? {
    // A null result can mean either a null input or a block that itself returned null.
    return if (a != null && b != null) block(a, b) else null
}

/**
 * Executes the [block] only if all three values are not null.
 * Returns the result of the block or null if any of the values are null.
 */
inline fun <U, T, S, R> ifAllNonNull(a: U?, b: T?, c: S?, block: (U, T, S) -> R): R? {
    return if (a != null && b != null && c != null) block(a, b, c) else null
}
