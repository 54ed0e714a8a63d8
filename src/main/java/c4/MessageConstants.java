package c4;

/**
 * Constants of the counters (CounterUtil).
 */
public final class MessageConstants {
    /**
     * The first uuid of the records the user adds (streams), well above the MediaStore ids the
     * other records take as uuid.
     */
    public static final Integer MSG_NULL = 1000000000;

    private MessageConstants() {
    }
}
