package util.optional

import java.util.Optional

/**
 * Converts the optional value into a [Sequence] containing either the present value or nothing if
 * absent.
 *
 * @receiver Optional instance mapped to a single element sequence when present.
 * @return Sequence of zero or one element derived from the optional.
 */
@SinceKotlin("1.8")
fun <T> Optional<out T>.optionalToSequence(): Sequence<T> =
	if (isPresent) sequenceOf(get())
	else emptySequence()

/**
 * Returns the wrapped value when present or the provided [defaultValue] otherwise.
 *
 * @receiver Optional supplying the candidate value.
 * @param defaultValue Fallback returned when the optional is empty.
 * @return Unwrapped value or [defaultValue].
 */
@SinceKotlin("1.8")
fun <T> Optional<out T>.getOrDefaultValue(defaultValue: T): T =
	if (isPresent) get()
	else defaultValue

/**
 * Returns the wrapped value when present or lazily evaluates [defaultValue] otherwise.
 *
 * The [defaultValue] factory executes only when the optional is empty.
 *
 * @receiver Optional providing a potential value.
 * @param defaultValue Lambda invoked when no value is present.
 * @return Optional value or the result of [defaultValue].
 */
@SinceKotlin("1.8")
fun <T> Optional<out T>.getOrElseLazy(
	defaultValue: () -> T,
): T =
	if (isPresent) get()
	else defaultValue()

/**
 * Returns the contained value or `null` when the optional is empty.
 *
 * If the optional is not [present][Optional.isPresent] the method returns `null`; otherwise it
 * unwraps the stored value.
 *
 * @receiver Optional wrapping a value.
 * @return Unwrapped value or `null` when empty.
 */
@SinceKotlin("1.8")
fun <T> Optional<T>.getOrNull(): T? =
	orElse(null)

/**
 * Appends the contained value to [destination] when the optional is populated.
 *
 * When the optional is empty the method simply returns the untouched [destination] reference.
 *
 * @receiver Optional providing a possible element.
 * @param destination Mutable collection to receive the unwrapped value.
 * @return The same [destination] instance.
 */
@SinceKotlin("1.8")
inline fun <T, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
	// get() throws NoSuchElementException on an empty Optional, so presence must be checked first;
	// empty input leaves destination untouched.
	if (isPresent) {
		// The Boolean from add is ignored, so a Set destination already holding the value stays
		// unchanged without error.
		destination.add(get())
	}
	// Returning the same instance allows nesting: a.toCollection(b.toCollection(mutableListOf()))
	// with both present yields b's value, then a's.
	return destination
}

/**
 * Converts an optional into a list containing at most one element.
 *
 * @receiver Optional providing a potential value.
 * @return List with the value or an empty list when absent.
 */
@SinceKotlin("1.8")
inline fun <T> Optional<out T>.toList(): List<T> =
	if (isPresent) listOf(get())
	else emptyList()

/**
 * Converts an optional into a set containing at most one element.
 *
 * @receiver Optional providing a potential value.
 * @return Set with the value or an empty set when absent.
 */
@SinceKotlin("1.8")
inline fun <T> Optional<out T>.toSet(): Set<T> =
	if (isPresent) setOf(get())
	else emptySet()
