/*
 * For a preference screen, this base class collects the view model's state and event flows after
 * the view is created and hands each item to renderState or handleEvent.
 */
package ms.dev.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.PreferenceFragmentCompat
import kotlinx.coroutines.launch

abstract class BaseMvvmPreferenceFragment<VS : BaseMarkerThree, E : BaseMarkerOne, I : BaseMarkerTwo, VM : BaseViewModel<VS, E, I>> :
	PreferenceFragmentCompat() {

	protected abstract val viewModel: VM

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val lifecycleOwner = viewLifecycleOwner
		lifecycleOwner.lifecycleScope.launch {
			// Each flow gets its own child coroutine, so a slow handler on one does not hold up
			// the other; both stop when the view lifecycle is destroyed.
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				launch { viewModel.viewStateFlow.collect { renderState(it) } }
				launch { viewModel.eventFlow.collect { handleEvent(it) } }
			}
		}
	}

	abstract fun renderState(state: VS)

	abstract fun handleEvent(event: E)

}
