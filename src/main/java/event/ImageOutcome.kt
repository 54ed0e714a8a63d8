package event

/** How a thumbnail and metadata read ended when it did not change the account. */
sealed class ImageOutcome<T> : AccountEvent<T>() {
    /** The details were there already. */
    class Found<T> : ImageOutcome<T>()

    /** The file is missing or the read was interrupted. */
    class NotFound<T> : ImageOutcome<T>()

    /** The file gave nothing to read (no duration or no frame). */
    class Unavailable<T> : ImageOutcome<T>()
}
