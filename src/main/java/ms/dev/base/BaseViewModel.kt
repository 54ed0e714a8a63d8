package ms.dev.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Base of the screens' view models: a state the screen draws ([viewStateFlow]), one-off events the
 * screen acts on once ([eventFlow]), and the intentions the screen sends in ([handleIntention]).
 */
abstract class BaseViewModel<S : BaseMarkerThree, E : BaseMarkerOne, I : BaseMarkerTwo>(initialState: S) : ViewModel() {

    private val state = MutableStateFlow(initialState)
    private val events = Channel<E>(Channel.BUFFERED)

    val viewStateFlow: StateFlow<S> = state

    /** Each event reaches one collector once. */
    val eventFlow: Flow<E> = events.receiveAsFlow()

    protected fun updateState(newState: S) {
        state.value = newState
    }

    protected fun sendEvent(event: E) {
        viewModelScope.launch { events.send(event) }
    }

    abstract fun handleIntention(intention: I)
}
