package contract

import ms.dev.base.BaseMarkerThree

/**
 * State of the header's view model; it keeps none beyond its start.
 */
sealed class HeaderState : BaseMarkerThree {
    object Initial : HeaderState()
}
