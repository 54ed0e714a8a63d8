package evrolia;

/**
 * 付款支援度.<br>
 */
public enum SupportState {
    /**
     * 支援.
     */
    SUPPORTED,
    /**
     * 不支援.
     */
    NOT_SUPPORTED,
    /**
     * 未連線.<br>
     */
    DISCONNECTED,
}
