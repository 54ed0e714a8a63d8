package animation

/** How a group of the window's controls changes: shown or hidden, with or without its animation. */
enum class AnimationMode {
    SHOW_WITH_ANIMATION,
    SHOW_WITHOUT_ANIMATION,
    HIDE_WITH_ANIMATION,
    HIDE_WITHOUT_ANIMATION
}
