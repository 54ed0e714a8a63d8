package display

/** Where the navigation bar sits: below the screen, or beside it in landscape (right or left). */
enum class NavigationMode(val value: Int) {
    BOTTOM_NAVIGATION(0),
    LANDSCAPE_NAVIGATION(1),
    SEASCAPE_NAVIGATION(2)
}
