package input.source

import kotlin.jvm.JvmInline

/**
 * The private constructor means only the companion values below can be created.
 */
@JvmInline
value class InputSource private constructor(private val code: Int) {
    companion object {
        /**
         * Touch input, raw code 1.
         */
        val touchCode: InputSource = InputSource(1)
        /**
         * Keyboard input, raw code 2.
         */
        val keyboardCode: InputSource = InputSource(2)
    }

    /**
     * Returns a human-readable name for the input source.
     *
     * - `Touch` for touch input.
     * - `Keyboard` for keyboard input.
     * - `Error` for any other value.
     */
    override fun toString(): String = when (this) {
        // The match compares wrapped codes, so only codes 1 and 2 get a name.
        touchCode -> "Touch"
        keyboardCode -> "Keyboard"
        else -> "Error"
    }
}
