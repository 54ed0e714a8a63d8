/*
 * Describes one action: icon resource, optional click handler, description.
 */
package design.topappbar

data class NavBarActionItem(
    val icon: Int,
    val onClickAction: (() -> Unit)? = null,
    val contentDescription: String,
)
