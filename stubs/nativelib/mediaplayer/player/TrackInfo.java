// Stand-in for the native decoder's stream list, which is not served here.
package nativelib.mediaplayer.player;

import java.util.ArrayList;
import java.util.List;

public class TrackInfo {
    public TrackStream videoStream;
    public TrackStream audioStream;
    public List<TrackStream> streams = new ArrayList<>();

    public static class TrackStream {
        public int id;
        public String codec;
        public int channels;
        public int sampleRate;
    }
}
