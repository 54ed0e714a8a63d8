/*
 * Sealed set of five events; three are data-free singletons, one carries an id and one a path and
 * name.
 */
package app.folder.state

import ms.dev.base.BaseMarkerTwo

sealed class MediaEvent : BaseMarkerTwo {
    object Dismiss : MediaEvent()

    object Retry : MediaEvent()

    data class FetchMediaCount(val id: Long) : MediaEvent()

    data class ItemClicked(
        val path: String,
        val name: String
    ) : MediaEvent()

    object Refresh : MediaEvent()
}
