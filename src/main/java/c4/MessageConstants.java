package c4;

/**
 * Message and counter constants.
 */
public final class MessageConstants {
    /**
     * Where a counter that has not started yet begins (CounterUtil.nextValue): ids counted from
     * here stay clear of the media store's own ids.
     */
    public static final Integer MSG_NULL = 100000000;

    private MessageConstants() {
    }
}
