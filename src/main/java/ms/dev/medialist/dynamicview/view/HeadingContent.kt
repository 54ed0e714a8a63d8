/*
 * Composes a heading inside an existing ConstraintLayoutScope: a title stacked over a time label
 * on the left, and an icon button pinned to the right edge. Each composition writes the shared
 * Unit state, resets the scope, rebuilds the references and constraints, and then compares the
 * scope's helper hash from before and after. Only when that hash changes does it schedule the
 * supplied callback to run once the composition is applied.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ms.dev.medialist.dynamicview.view

import app.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import extensions.decorate
import theme.AppDimens

class HeadingContent(
    private val mutableState: MutableState<Unit>,
    private val constrainBase: ConstraintLayoutScope,
    private val lambda: () -> Unit,
    private val constraintLayoutId: Long
) {
    @Composable
    operator fun invoke() {
        mutableState.value = Unit
        // Captured before reset so the later comparison can detect helpers that this composition
        // added or changed.
        val previousHelpersHashCode = constrainBase.helpersHashCode
        constrainBase.reset()
        with(constrainBase) {
            val (mTitle, mTime, mButton) = createRefs()
            // The barrier sits at the button's start edge, so ending both texts on it keeps them
            // from running under the button.
            val barrier = createStartBarrier(mButton)
            Text(
                text = "This is a heading $constraintLayoutId",
                modifier = Modifier
                    .constrainAs(mTitle) {
                        // Linking the top to the parent and the bottom to the time label's top
                        // places the title directly above the time text.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(barrier)
                        bottom.linkTo(mTime.top)
                    }
                    .padding(start = AppDimens.current.contentPadding)
                    .decorate(),
                fontSize = dimensionResource(R.dimen.m3_chip_checked_hovered_translation_z).value.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
            Text(
                text = "2:00 / 15:00",
                modifier = Modifier
                    .constrainAs(mTime) {
                        top.linkTo(mTitle.bottom)
                        start.linkTo(mTitle.start)
                        end.linkTo(barrier)
                    }
                    .decorate(),
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
            // Linked to the parent's top, end and bottom, the box sits vertically centred on the
            // right edge, sized by a dimension resource.
            Box(
                modifier = Modifier
                    .constrainAs(mButton) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .size(dimensionResource(R.dimen.m3_carousel_small_item_default_corner_size))
            ) {
                val icon = ImageVector.vectorResource(R.drawable.ic_check_unselected)
                IconButton(onClick = {}) {
                    Icon(imageVector = icon, contentDescription = null)
                }
            }
        }
        // Helpers changed during this composition
        if (constrainBase.helpersHashCode != previousHelpersHashCode) {
            // SideEffect defers the callback until the composition is applied; if the callback is
            // a HelperToggleAction, its flip triggers another measure pass.
            SideEffect(lambda)
        }
    }
}
