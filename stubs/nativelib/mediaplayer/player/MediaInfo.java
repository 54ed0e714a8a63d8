// Stand-in for the native decoder's media description, which is not served here: the codec names
// and the streams, as far as the stand-in decoder knows them.
package nativelib.mediaplayer.player;

public class MediaInfo {
    public String videoCodec;
    public String audioCodec;
    public TrackInfo tracks;
}
