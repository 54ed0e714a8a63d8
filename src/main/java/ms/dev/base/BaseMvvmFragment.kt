/*
 * Once the view exists, this base fragment collects the view model's state and event flows and
 * passes each item to the subclass's renderState and handleEvent.
 */
package ms.dev.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ms.dev.medialist.MediaListBase

abstract class BaseMvvmFragment<VS : BaseMarkerThree, E : BaseMarkerOne, I : BaseMarkerTwo, VM : BaseViewModel<VS, E, I>> :
	MediaListBase() {

	protected abstract val viewModel: VM

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val lifeCycleOwner = viewLifecycleOwner
		lifeCycleOwner.lifecycleScope.launch {
			// Collection runs only while the view is at least STARTED; it is cancelled on stop and
			// started again on the next start.
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				launch { viewModel.viewStateFlow.collect { renderState(it) } }
				launch { viewModel.eventFlow.collect { handleEvent(it) } }
			}
		}
	}

	abstract fun renderState(state: VS)

	abstract fun handleEvent(event: E)

}
