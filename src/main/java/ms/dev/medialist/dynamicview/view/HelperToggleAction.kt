/*
 * Flips a shared Boolean state and marks the constraint set dirty, so any layout reading that
 * state measures again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ms.dev.medialist.dynamicview.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class HelperToggleAction(
    private var mutableState: MutableState<Boolean>,
    private var constrainBaseHelper: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        this.mutableState.value = !this.mutableState.value
        this.constrainBaseHelper.knownDirty = true
    }
}
