/*
 * Composes one list row inside a constraint layout scope: a title, a subtitle beneath it and a box
 * at the trailing edge that may hold an icon button. content first writes the tracking state and
 * records a composition source in layoutState, then creates three refs. Each child gets a
 * remembered constraint lambda, which is attached through constrainAs. The selected flag picks the
 * text colors, and showPlaceholder affects only the subtitle. After each composition a SideEffect
 * clones the scope's value, stores it in both pending states the first time and passes it to
 * channel.i on later runs.
 */
package ms.dev.medialist.dynamicview.view

import app.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.p1_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.L0_2
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.G0_2
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.j_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.O_2
import androidx.constraintlayout.compose.U0_2
import kotlinx.coroutines.channels.p_2
import theme.Dimens
import ui.attrColor
import ui.placeholder

/**
 * Content of the grid item's constraint layout: a title, a subtitle below it and an icon
 * button at the end, with a barrier between the texts and the icon.
 */
class ConstraintContent(
    private val contentState: MutableState<Unit>,
    private val layoutState: G0_2,
    private val scope: ConstraintLayoutScope,
    private val channel: p_2,
    private val pendingStateA: MutableState<Any?>,
    private val pendingStateB: MutableState<Any?>,
    private val selected: Boolean,
    private val title: String,
    private val showPlaceholder: Boolean,
    private val subtitle: String,
    private val hasIcon: Boolean,
    private val useCustomIcon: Boolean,
    private val iconRes: Int?,
    private val onClick: (Long) -> Unit,
    private val itemId: Long,
) {
    /**
     * Must run inside the ConstraintLayout content, because every ref, barrier and constrainAs
     * call goes through scope; topRef, leftRef and rightRef are the title, subtitle and icon box
     * respectively.
     */
    @Composable
    fun content() {
        // Writing the tracker makes its readers recompose in the same pass as the content
        contentState.value = Unit
        // The source is set only while it is still Unknown, so a source already recorded survives
        // recompositions.
        if (layoutState.a() == CompositionSource.Unknown) {
            layoutState.b(CompositionSource.Content)
        }
        scope.b0()

        val refs = scope.createRefs()
        val topRef = refs.a()
        val leftRef = refs.i()
        val rightRef = refs.j()

        // Barrier next to the icon; title and subtitle end at it
        val chainWeakRef = scope.Q(rightRef)

        // Title constraints
        val constraints1 = remember<ConstrainScope.() -> Unit>(chainWeakRef, leftRef) {
            {
                top.linkTo(parent.top, Dp(8f))

                start.linkTo(parent.start, Dp(4f))

                // Ending the title at the barrier with a 4 dp gap keeps its text out of the icon
                // column, whatever width the icon ends up with.
                end.linkTo(chainWeakRef, Dp(4f))

                // Linking the title's bottom to the subtitle's top, together with the subtitle's
                // top linked back to the title's bottom, forms a vertical chain between the
                // parent's top and bottom.
                bottom.linkTo(leftRef.top, Dp(8f))

                width = O_2.a.a()
            }
        }
        // The padding comes after constrainAs, so it insets the text inside its constrained bounds
        // rather than shifting those bounds.
        val mod1 = with(scope) { Modifier.constrainAs(topRef, constraints1) }
            .padding(start = Dimens.current.itemPadding)

        // Selected rows use the active color for both texts, while unselected rows use separate
        // title and subtitle attributes.
        val selectedColorAnim = if (!selected) {
            attrColor(R.attr.listItemTitleColor)
        } else {
            attrColor(R.attr.listItemActiveColor)
        }

        val context1 = dimensionResource(R.dimen.m3_chip_checked_hovered_translation_z)
        // The dimension's raw number is reused as a font size, so a 10 dp dimension becomes 10.sp.
        val padding1 = context1.value.sp
        val fontSize1 = 16.sp
        val alignMode1 = j_2.b.a()

        Text(
            text = title,
            modifier = mod1,
            color = selectedColorAnim,
            fontSize = padding1,
            textAlign = alignMode1,
            lineHeight = fontSize1,
        )

        // Subtitle constraints
        val constraints2 = remember<ConstrainScope.() -> Unit>(topRef, chainWeakRef) {
            {
                // No margin is set here; the 8 dp gap between the two texts comes only from the
                // title's bottom link.
                top.linkTo(topRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(chainWeakRef)
                bottom.linkTo(parent.bottom, Dp(8f))
            }
        }
        val mod2 = with(scope) { Modifier.constrainAs(leftRef, constraints2) }

        // Only the subtitle gets the placeholder, and it is applied after constrainAs so it covers
        // the constrained area.
        val mod2Sub = mod2.placeholder(showPlaceholder)

        val subtitleFontSize = 10.sp
        val subtitleLineHeight = 16.sp
        val subtitleAlignMode = j_2.b.a()

        val subtitleColor = if (!selected) {
            attrColor(R.attr.listItemSubtitleColor)
        } else {
            attrColor(R.attr.listItemActiveColor)
        }

        Text(
            text = subtitle,
            modifier = mod2Sub,
            color = subtitleColor,
            fontSize = subtitleFontSize,
            textAlign = subtitleAlignMode,
            lineHeight = subtitleLineHeight,
        )

        // Icon constraints
        val constraints3 = remember<ConstrainScope.() -> Unit> {
            {
                // This lambda has no keys because it refers only to parent, so one instance serves
                // every recomposition.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
                height = O_2.a.a()
            }
        }
        val mod3 = with(scope) { Modifier.constrainAs(rightRef, constraints3) }
        val mod3Pad = p1_2.B(mod3, dimensionResource(R.dimen.m3_carousel_small_item_default_corner_size))

        Box(modifier = mod3Pad) {
            // hasIcon wins over iconRes: when it is true, the check icon is shown even if iconRes
            // is set. When both are absent, the Box stays empty but is still constrained, so the
            // barrier still has a ref to follow.
            if (hasIcon) {
                val icon = if (useCustomIcon) {
                    ImageVector.vectorResource(R.drawable.ic_check_selected)
                } else {
                    ImageVector.vectorResource(R.drawable.ic_check_unselected)
                }
                IconButton(onClick = { }) {
                    Icon(
                        imageVector = icon,
                        contentDescription = stringResource(R.string.item_icon_description),
                        modifier = p1_2.w(Modifier, dimensionResource(R.dimen.list_icon_size)),
                        tint = L0_2.b.u()
                    )
                }
            } else if (iconRes != null) {
                val painter = ImageVector.vectorResource(iconRes)
                // Only this branch forwards a click, passing this row's itemId to onClick.
                IconButton(onClick = { onClick(itemId) }) {
                    Icon(
                        imageVector = painter,
                        contentDescription = stringResource(R.string.favorite_icon_description),
                        modifier = p1_2.w(Modifier, dimensionResource(R.dimen.list_icon_size)),
                        tint = L0_2.b.u()
                    )
                }
            }
        }

        // Stores a copy of the current constraints; once both states hold one,
        // later copies are sent through the channel instead
        SideEffect {
            // The snapshot wraps a clone, so it is a separate object from the one scope.V()
            // returns.
            val snapshotState = U0_2(scope.V().clone())

            // Example: on the first composition both states are null, so both end up holding that
            // snapshot; the second composition finds both set and sends its own snapshot to
            // channel.i, as does every later one while both stay non-null.
            if (pendingStateA.value != null && pendingStateB.value != null) {
                channel.i(snapshotState)
            } else {
                pendingStateA.value = snapshotState
                // B is read from A after A's write, so both states hold the same snapshot object.
                pendingStateB.value = pendingStateA.value
            }
        }
    }
}
