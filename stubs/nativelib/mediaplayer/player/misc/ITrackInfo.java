// Stand-in for the native decoder's track description (ITrackInfo), which is not served here.
package nativelib.mediaplayer.player.misc;

public interface ITrackInfo {
    String getTitle();
}
