package ms.dev.utility

class NumberUtil private constructor() {
    companion object {
        /**
         * A null or non-numeric text gives -1, the id of an item the media store does not know.
         */
        @JvmStatic
        fun parseLong(text: String?): Long = text?.trim()?.toLongOrNull() ?: -1L
    }
}
