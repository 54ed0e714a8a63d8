package display

/** Whether the stored window bounds of an orientation still fit the screen. */
enum class WindowInboundState {
    INBOUND_PORTRATE,
    OUTBOUND_PORTRATE,
    INBOUND_LANDSCAPE,
    OUTBOUND_LANDSCAPE
}
