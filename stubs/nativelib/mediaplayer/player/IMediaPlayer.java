// Stand-in for the ijkplayer-style native decoder interface (IMediaPlayer), which is not served
// here: only the members MediaDecoder calls. NativePlayer is the one implementation.
package nativelib.mediaplayer.player;

import android.view.Surface;

import java.util.List;

import nativelib.mediaplayer.player.misc.ITrackInfo;
import nativelib.mediaplayer.view.MediaService;

public interface IMediaPlayer {
    interface OnPreparedListener { void onPrepared(IMediaPlayer mp); }
    interface OnCompletionListener { void onCompletion(IMediaPlayer mp); }
    interface OnErrorListener { boolean onError(IMediaPlayer mp, int what, int extra); }
    interface OnInfoListener { boolean onInfo(IMediaPlayer mp, int what, int extra); }
    interface OnBufferingUpdateListener { void onBufferingUpdate(IMediaPlayer mp, int percent); }
    interface OnSeekCompleteListener { void onSeekComplete(IMediaPlayer mp); }
    interface OnTimedTextListener { void onTimedText(IMediaPlayer mp, TimedTextEvent text); }

    void setOnPreparedListener(OnPreparedListener listener);
    void setOnCompletionListener(OnCompletionListener listener);
    void setOnErrorListener(OnErrorListener listener);
    void setOnInfoListener(OnInfoListener listener);
    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
    void setOnSeekCompleteListener(OnSeekCompleteListener listener);
    void setOnTimedTextListener(OnTimedTextListener listener);

    void setSurface(Surface surface);
    void setDataSource(String path);
    void setAudioStreamType(int streamType);
    void setScreenOnWhilePlaying(boolean screenOn);
    void setAudioTrackIndex(int index);
    void setSubtitleTrackIndex(int index);
    void setApplication(MediaService service);
    void prepareAsync();
    void start();
    void pause();
    void stop();
    void release();
    void interrupt(int flag);
    void seekTo(long positionMs);
    boolean isPlaying();
    boolean isNativeInitialized();
    long getCurrentPosition();
    long getDuration();
    int getVideoWidth();
    int getVideoHeight();
    MediaInfo getMediaInfo();
    void setSpeed(float speed);
    float getSpeed();
    void setVolume(float left, float right);
    void setRepeatMode(int mode);
    int getRepeatMode();

    int setAudioTrack(int index);
    List<ITrackInfo> getAudioTrackInfo();
    String getAudioTrackTitle(int index);
    int setSubtitleTrack(int index);
    List<ITrackInfo> getSubtitleTrackInfo();
    String getSubtitleTrackTitle(int index);

    void setSubtitleEncoding(String encoding);
    int prepareSubtitle(int primaryIndex, int secondaryIndex);
    int chooseSubtitle(String path);
    void clearSubtitle();
    void setSubtitleSync(int offsetMs);
}
