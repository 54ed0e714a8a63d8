/*
 * Exposes one private flag through both isEnabled and isAdsDisabled and combines it with
 * DialogUtil state: isAllowed passes when unrestricted or enabled, and isBlocked passes when
 * unrestricted and not shown.
 */
package ms.dev.utility

import androidx.annotation.Keep

class FeatureFlags {

    companion object {

        private var enabled = false

        @JvmStatic
        fun isEnabled(): Boolean = enabled

        /** The premium features drop the ads. */
        @JvmStatic
        fun isAdsDisabled(): Boolean = enabled

        @JvmStatic
        @Keep
        fun isAllowed(): Boolean = !DialogUtil.isRestricted() || isEnabled()

        @JvmStatic
        @Keep
        fun isBlocked(): Boolean = !DialogUtil.isRestricted() && !DialogUtil.isShown()
    }
}
