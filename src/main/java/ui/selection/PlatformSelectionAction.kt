package ui.selection

/** The selection actions of this platform (Android): a long press and a handle drag. */
internal object PlatformSelectionAction {
    val longPress = SelectionAction(0)
    val textHandleMove = SelectionAction(1)
}
