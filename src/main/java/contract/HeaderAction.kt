package contract

import ms.dev.base.BaseMarkerOne

/**
 * One-off results of the header's view model: the saved sort order at start, a chosen folder.
 */
sealed class HeaderAction : BaseMarkerOne {
    data class LoadInitialState(val sortingOrder: Int) : HeaderAction()

    data class SelectFolder(val index: Int) : HeaderAction()
}
