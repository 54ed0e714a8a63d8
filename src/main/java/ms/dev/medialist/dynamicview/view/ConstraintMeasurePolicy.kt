/*
 * Measures and places a ConstraintLayout's children through the library's internal Measurer; the
 * file-level suppression lets Kotlin reach those internal members. Each pass hands the incoming
 * constraints, layout direction, constraint set, layout id and children to performMeasure, which
 * fills a fresh placeables map that performLayout later reads to place them. Two shared states are
 * read during measurement, so writing either one schedules a new measure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ms.dev.medialist.dynamicview.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintMeasurePolicy : MeasurePolicy {
    /**
     * Holds the Unit state passed in as mutableState, while observeHelpers holds the Boolean state
     * passed in as helperAction.
     */
    private var helperAction: MutableState<Unit>
    private var constraintBase: Measurer
    private var constrainBaseHelper: ConstraintSetForInlineDsl
    private var constraintLayoutId: Int
    private var observeHelpers: MutableState<Boolean>

    constructor(
        mutableState: MutableState<Unit>,
        constraintSet: Measurer,
        constrainBaseHelper: ConstraintSetForInlineDsl,
        constraintLayoutId: Int,
        helperAction: MutableState<Boolean>
    ) : super() {
        this.helperAction = mutableState
        this.constraintBase = constraintSet
        this.constrainBaseHelper = constrainBaseHelper
        this.constraintLayoutId = constraintLayoutId
        this.observeHelpers = helperAction
    }


    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Created anew on each pass; performMeasure writes into it and the placement block reads
        // from it, so both must see the same map.
        val placeables: MutableMap<Measurable, Placeable> = mutableMapOf()
        // Reading the states makes the layout re-measure when they change
        this@ConstraintMeasurePolicy.helperAction.value
        val output = this@ConstraintMeasurePolicy.constraintBase
            .performMeasure(
                constraints,
                this@measure.layoutDirection,
                this@ConstraintMeasurePolicy.constrainBaseHelper,
                measurables,
                placeables,
                this@ConstraintMeasurePolicy.constraintLayoutId
            )
        val outWidth = output.width
        val outHeight = output.height
        // Read before layout returns, so flipping this Boolean (as HelperToggleAction does)
        // invalidates this measurement.
        observeHelpers.value
        return layout(outWidth, outHeight) {
            with(constraintBase) { performLayout(measurables, placeables) }
        }

    }
}
