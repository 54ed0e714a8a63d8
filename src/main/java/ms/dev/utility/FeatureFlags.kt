package ms.dev.utility

import androidx.annotation.Keep as o_2

class FeatureFlags {

    companion object {

        /**
         * Held only in memory, so it starts false in every process.
         */
        private var enabled = false

        var isEnabled: Boolean
            get() = enabled
            set(value) {
                enabled = value
            }

        /**
         * True when not restricted, or when restricted but the flag is enabled.
         */
        @JvmStatic
        @o_2
        fun isAllowed(): Boolean = !AppUtil.isRestricted() || isEnabled

        @JvmStatic
        @o_2
        fun isBlocked(): Boolean = !AppUtil.isRestricted() && !DialogUtil.isShown()
    }
}
