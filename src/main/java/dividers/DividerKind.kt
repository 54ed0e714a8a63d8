package dividers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The kit's divider kinds; each has its colour and thickness (see Divider.kt). */
enum class DividerKind { SMALL_PRIMARY, LARGE_PRIMARY }

/** The divider as its callers name it: Divider() or Divider.renderDivider(). */
object Divider {
    @Composable
    operator fun invoke(modifier: Modifier = Modifier, kind: DividerKind = DividerKind.SMALL_PRIMARY) =
        dividers.renderDivider(modifier, kind)

    @Composable
    fun renderDivider(modifier: Modifier = Modifier, kind: DividerKind = DividerKind.SMALL_PRIMARY) =
        dividers.renderDivider(modifier, kind)
}
