// Stand-in for androidx.constraintlayout:constraintlayout-compose, which is not served here: the
// members the project calls (ConstraintLayout, createRefs, constrainAs, linkTo, parent,
// Dimension.fillToConstraints). Each child is placed from its links once the elements it links to
// are placed; a child linked on both sides is centred, or stretched with fillToConstraints. A link
// to parent.bottom adds its margin below the child; the layout wraps its children's height.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Dimension private constructor(private val fill: Boolean) {
    internal val isFill get() = fill

    companion object {
        val fillToConstraints = Dimension(true)
        internal val wrapContent = Dimension(false)
    }
}

class ConstrainedLayoutReference internal constructor(internal val id: Any) {
    val start = VerticalAnchor(this, Side.START)
    val end = VerticalAnchor(this, Side.END)
    val top = HorizontalAnchor(this, Side.TOP)
    val bottom = HorizontalAnchor(this, Side.BOTTOM)
}

internal enum class Side { START, END, TOP, BOTTOM }

class VerticalAnchor internal constructor(internal val owner: ConstrainedLayoutReference, internal val side: Side)

class HorizontalAnchor internal constructor(internal val owner: ConstrainedLayoutReference, internal val side: Side)

class VerticalAnchorable internal constructor(private val onLink: (VerticalAnchor, Dp) -> Unit) {
    fun linkTo(anchor: VerticalAnchor, margin: Dp = 0.dp) = onLink(anchor, margin)
}

class HorizontalAnchorable internal constructor(private val onLink: (HorizontalAnchor, Dp) -> Unit) {
    fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp) = onLink(anchor, margin)
}

class ConstrainScope internal constructor(val parent: ConstrainedLayoutReference) {
    internal val links = HashMap<Side, Pair<Any, Dp>>()
    var width: Dimension = Dimension.wrapContent
    val start = VerticalAnchorable { a, m -> links[Side.START] = a to m }
    val end = VerticalAnchorable { a, m -> links[Side.END] = a to m }
    val top = HorizontalAnchorable { a, m -> links[Side.TOP] = a to m }
    val bottom = HorizontalAnchorable { a, m -> links[Side.BOTTOM] = a to m }
}

class ConstrainedLayoutReferences internal constructor(private val refs: List<ConstrainedLayoutReference>) {
    operator fun component1() = refs[0]
    operator fun component2() = refs[1]
    operator fun component3() = refs[2]
    operator fun component4() = refs[3]
    operator fun component5() = refs[4]
}

class ConstraintLayoutScope internal constructor() {
    internal val parentRef = ConstrainedLayoutReference("parent")
    internal val specs = HashMap<ConstrainedLayoutReference, ConstrainScope>()
    private var nextId = 0

    /**
     * Always makes exactly five references, whereas the library's createRefs lets up to sixteen be
     * destructured.
     */
    fun createRefs(): ConstrainedLayoutReferences =
        ConstrainedLayoutReferences(List(5) { ConstrainedLayoutReference(nextId++) })

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier {
        specs[ref] = ConstrainScope(parentRef).apply(constrainBlock)
        return layoutId(ref)
    }

    internal fun reset() {
        specs.clear()
        nextId = 0
    }
}

@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = remember { ConstraintLayoutScope() }
    Layout(content = { scope.reset(); scope.content() }, modifier = modifier) { measurables, constraints ->
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        val parent = scope.parentRef
        // anchor positions known so far: the parent's start, end and top, then each placed child's
        val known = HashMap<Pair<Any, Side>, Int>()
        known[parent to Side.START] = 0
        known[parent to Side.END] = width
        known[parent to Side.TOP] = 0
        val placed = HashMap<Int, Triple<Placeable, Int, Int>>()
        fun pos(link: Pair<Any, Dp>?): Int? = link?.let { (a, _) ->
            val (owner, side) = when (a) {
                is VerticalAnchor -> a.owner to a.side
                is HorizontalAnchor -> a.owner to a.side
                else -> return@let null
            }
            known[owner to side]
        }
        var height = 0
        var progress = true
        while (placed.size < measurables.size && progress) {
            progress = false
            measurables.forEachIndexed { i, m ->
                if (i in placed) return@forEachIndexed
                val ref = m.layoutId as? ConstrainedLayoutReference
                val spec = scope.specs[ref]
                val l = spec?.links ?: emptyMap()
                val bottomToParent = (l[Side.BOTTOM]?.first as? HorizontalAnchor)?.owner === parent
                val needed = l.filterKeys { !(it == Side.BOTTOM && bottomToParent) }
                if (needed.any { pos(it.value) == null }) return@forEachIndexed
                fun px(side: Side) = l[side]?.second?.roundToPx() ?: 0
                val s = pos(l[Side.START])?.plus(px(Side.START))
                val e = pos(l[Side.END])?.minus(px(Side.END))
                val p = if (s != null && e != null && spec?.width?.isFill == true) {
                    val w = (e - s).coerceAtLeast(0)
                    m.measure(Constraints.fixedWidth(w))
                } else m.measure(Constraints(maxWidth = width))
                val x = when {
                    s != null && e != null -> s + (e - s - p.width) / 2
                    s != null -> s
                    e != null -> e - p.width
                    else -> 0
                }
                val t = pos(l[Side.TOP])?.plus(px(Side.TOP))
                val b = if (bottomToParent) null else pos(l[Side.BOTTOM])?.minus(px(Side.BOTTOM))
                // A child linked at both top and bottom is placed by its top link alone, where the
                // library centres it between the two.
                val y = t ?: b?.minus(p.height) ?: 0
                placed[i] = Triple(p, x, y)
                if (ref != null) {
                    known[ref to Side.START] = x
                    known[ref to Side.END] = x + p.width
                    known[ref to Side.TOP] = y
                    known[ref to Side.BOTTOM] = y + p.height
                }
                height = maxOf(height, y + p.height + if (bottomToParent) px(Side.BOTTOM) else 0)
                progress = true
            }
        }
        // an element whose links cannot be resolved is measured and put at the top left
        measurables.forEachIndexed { i, m ->
            if (i !in placed) placed[i] = Triple(m.measure(Constraints(maxWidth = width)), 0, 0)
        }
        layout(width, height.coerceIn(constraints.minHeight, constraints.maxHeight)) {
            placed.values.forEach { (p, x, y) -> p.place(x, y) }
        }
    }
}
