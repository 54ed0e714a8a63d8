package listener;

/**
 * What a list adapter hands its rows to report their clicks to; each row kind casts it to its own
 * listener (the file browser's rows to controller.AccountClickListener).
 */
public interface EventHandler {
}
