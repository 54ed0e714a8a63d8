package inset

/** How far (in pixels) the window may reach past one screen edge. */
class Session(val offset: Int)
