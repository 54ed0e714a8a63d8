package contract

import ms.dev.base.BaseMarkerTwo

/**
 * What the header asks of its view model.
 */
sealed class HeaderIntent : BaseMarkerTwo {
    data class SelectFolder(val index: Int) : HeaderIntent()
}
