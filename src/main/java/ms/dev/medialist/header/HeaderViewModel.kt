/*
 * Sends header actions through BaseViewModel's sendEvent. On creation it emits LoadInitialState
 * carrying the stored sorting order, and it turns each SelectFolder intent into a SelectFolder
 * action with the same index.
 */
package ms.dev.medialist.header

import contract.HeaderAction
import contract.HeaderIntent
import contract.HeaderState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ms.dev.base.BaseViewModel
import ms.dev.utility.AppSettings2

@HiltViewModel
class HeaderViewModel @Inject constructor() : BaseViewModel<HeaderState, HeaderAction, HeaderIntent>(
    initialState = HeaderState.Initial,
) {
    init {
        // Runs once per ViewModel instance, so this class reads the sorting order only at creation
        // and does not refresh it.
        loadInitialState()
    }

    private fun loadInitialState() {
        val action = HeaderAction.LoadInitialState(
            sortingOrder = AppSettings2.sortingOrder
        )
        sendEvent(action)
    }

    private fun selectFolder(index: Int) {
        val action = HeaderAction.SelectFolder(index)
        sendEvent(action)
    }

    override fun handleIntention(intention: HeaderIntent) {
        when (intention) {
            is HeaderIntent.SelectFolder -> {
                selectFolder(intention.index)
            }
        }
    }
}
