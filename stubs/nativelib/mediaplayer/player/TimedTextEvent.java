// Stand-in for the native decoder's timed-text event, which is not served here: the subtitle text
// shown from a position on ("" clears it).
package nativelib.mediaplayer.player;

public class TimedTextEvent {
    private final String text;

    public TimedTextEvent(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }
}
