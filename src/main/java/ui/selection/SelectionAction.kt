package ui.selection

import kotlin.jvm.JvmInline

/**
 * Kinds of user action that start or change a text selection.
 */
@JvmInline
value class SelectionAction internal constructor(private val value: Int) {
    /**
     * Each getter reads PlatformSelectionAction on every access, so the values are not fixed in
     * this file.
     */
    companion object {
        /**
         * Starts a selection with a long press.
         */
        val longPress: SelectionAction get() = PlatformSelectionAction.longPress

        /**
         * Moves a text selection handle.
         */
        val textHandleMove: SelectionAction get() = PlatformSelectionAction.textHandleMove

        /**
         * Returns all supported selection actions.
         */
        fun all() = listOf(longPress, textHandleMove)
    }

    /**
     * Readable name such as `"LongPress"` or `"TextHandleMove"`, or `"Invalid"` for any other value.
     */
    override fun toString(): String = when (this) {
        // The match compares wrapped Int values, so any instance equal to a platform value gets
        // its name.
        longPress -> "LongPress"
        textHandleMove -> "TextHandleMove"
        else -> "Invalid"
    }
}
