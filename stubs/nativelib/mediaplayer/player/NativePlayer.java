// Stand-in for the ijkplayer-style native decoder (NativePlayer), which is not served here. It is a
// decoder that shows and plays nothing: prepareAsync reads the length, size and streams that the
// platform's MediaMetadataRetriever reports for the source, a clock moves the position while it is
// started, completion comes at the end, a missing local file gives an error, and the subtitle files
// it is handed (SubRip or SAMI, beside the media or chosen by path) come out as timed-text events
// at their times, moved by the sync offset. It draws no frames; options and the service are kept
// only as far as the media description needs them.
package nativelib.mediaplayer.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nativelib.mediaplayer.player.misc.ITrackInfo;
import nativelib.mediaplayer.view.MediaService;

public class NativePlayer implements IMediaPlayer {
    /** ijkplayer's MEDIA_ERROR_IO. */
    private static final int ERROR_IO = -1004;
    private static final long TICK_MS = 100;
    private static final String[] SUBTITLE_EXTENSIONS = {"srt", "smi", "sub", "txt", "utf", "utf8", "utf-8"};
    private static final Pattern SRT_TIME = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");
    private static final Pattern SMI_SYNC = Pattern.compile("<sync\\s+start\\s*=\\s*\"?(\\d+)\"?[^>]*>", Pattern.CASE_INSENSITIVE);

    private static boolean librariesLoaded = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;

    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnSeekCompleteListener onSeekComplete;
    private OnTimedTextListener onTimedText;

    private String path = "";
    private boolean mediaCodec = false;
    private boolean prepared = false;
    private boolean playing = false;
    private boolean released = false;
    private boolean renderingStarted = false;
    private long duration = 0;
    private int width = 0;
    private int height = 0;
    private int rotation = 0;
    private boolean hasAudio = false;
    private String mime = null;
    private long basePosition = 0;
    private long startedAt = 0;
    private float speed = 1.0f;
    private int repeatMode = 0;
    private int audioTrack = 0;

    private String encoding = null;
    private final List<Subtitle> subtitles = new ArrayList<>();
    private int activeSubtitle = -1;
    private int syncOffset = 0;
    private String shownText = "";

    /**
     * Only sets the flag that isNativeInitialized reads, and ignores the loader argument. Unlike
     * ijkplayer's loadLibrariesOnce, it loads no native library.
     */
    public static void loadLibrariesOnce(Object loader) {
        librariesLoaded = true;
    }

    public void setOption(int category, String name, long value) {
        if ("mediacodec".equals(name)) mediaCodec = value != 0;
    }

    /**
     * Every string option is ignored here. Of the numeric options only "mediacodec" is kept, and
     * it serves only to pick the video codec label that getMediaInfo reports.
     */
    public void setOption(int category, String name, String value) {
    }

    public boolean isReleased() {
        return released;
    }

    @Override public void setOnPreparedListener(OnPreparedListener l) { onPrepared = l; }
    @Override public void setOnCompletionListener(OnCompletionListener l) { onCompletion = l; }
    @Override public void setOnErrorListener(OnErrorListener l) { onError = l; }
    @Override public void setOnInfoListener(OnInfoListener l) { onInfo = l; }
    /**
     * The buffering listener is dropped, so no buffering percentage is ever reported, not even for
     * network sources.
     */
    @Override public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { }
    @Override public void setOnSeekCompleteListener(OnSeekCompleteListener l) { onSeekComplete = l; }
    @Override public void setOnTimedTextListener(OnTimedTextListener l) { onTimedText = l; }

    @Override public void setSurface(Surface surface) { }
    @Override public void setDataSource(String path) { this.path = path == null ? "" : path; }
    @Override public void setAudioStreamType(int streamType) { }
    @Override public void setScreenOnWhilePlaying(boolean screenOn) { }
    @Override public void setAudioTrackIndex(int index) { if (index >= 0) audioTrack = index; }
    @Override public void setSubtitleTrackIndex(int index) { if (index >= 0) activeSubtitle = index; }
    @Override public void setApplication(MediaService service) { }

    private static boolean isNetwork(String path) {
        return path.contains("://") && !path.startsWith("file://");
    }

    @Override
    public void prepareAsync() {
        handler.post(() -> {
            if (released) return;
            // Only a missing local file fails here, and every network address gets past this
            // check. If the retriever cannot read it, readMetadata swallows the error and the
            // source prepares with length and size zero, where a real decoder reports an error.
            if (!isNetwork(path) && !new File(path).isFile()) {
                if (onError != null) onError.onError(this, 1, ERROR_IO);
                return;
            }
            readMetadata();
            prepared = true;
            if (onPrepared != null) onPrepared.onPrepared(this);
        });
    }

    private void readMetadata() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isNetwork(path)) retriever.setDataSource(path, new HashMap<>());
            else retriever.setDataSource(path);
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            hasAudio = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
            mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (RuntimeException e) {
            // Nothing known about the source: it plays as a stream of unknown length.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void start() {
        if (!prepared || released || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (!renderingStarted) {
            renderingStarted = true;
            handler.post(() -> {
                if (rotation != 0) info(10001, rotation);
                info(3, 0);
            });
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    private void info(int what, int extra) {
        if (onInfo != null && !released) onInfo.onInfo(this, what, extra);
    }

    @Override
    public void pause() {
        if (!playing) return;
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public void stop() {
        // stop only pauses, so the position and the prepared state stay and a later start resumes
        // at once. Android's MediaPlayer and ijkplayer need a new prepare after stop.
        pause();
    }

    @Override
    public void release() {
        playing = false;
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void interrupt(int flag) {
        pause();
    }

    @Override
    public void seekTo(long positionMs) {
        long target = Math.max(0, positionMs);
        if (duration > 0) target = Math.min(target, duration);
        basePosition = target;
        startedAt = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (released) return;
            showText();
            if (onSeekComplete != null) onSeekComplete.onSeekComplete(this);
        });
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isNativeInitialized() {
        return librariesLoaded && !released;
    }

    @Override
    public long getCurrentPosition() {
        long position = basePosition;
        if (playing) position += (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getVideoWidth() {
        return width;
    }

    @Override
    public int getVideoHeight() {
        return height;
    }

    @Override
    public MediaInfo getMediaInfo() {
        if (!prepared) return null;
        MediaInfo info = new MediaInfo();
        info.tracks = new TrackInfo();
        if (width > 0 && height > 0) {
            info.videoCodec = mediaCodec ? "MediaCodec" : "avcodec";
            info.tracks.videoStream = stream(0, mime == null ? "video" : mime);
            info.tracks.streams.add(info.tracks.videoStream);
        }
        if (hasAudio) {
            info.audioCodec = "avcodec";
            info.tracks.audioStream = stream(1, "audio");
            info.tracks.streams.add(info.tracks.audioStream);
        }
        return info;
    }

    private static TrackInfo.TrackStream stream(int id, String codec) {
        TrackInfo.TrackStream stream = new TrackInfo.TrackStream();
        stream.id = id;
        stream.codec = codec;
        return stream;
    }

    @Override
    public void setSpeed(float speed) {
        basePosition = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override public void setVolume(float left, float right) { }
    @Override public void setRepeatMode(int mode) { repeatMode = mode; }
    @Override public int getRepeatMode() { return repeatMode; }

    @Override
    public int setAudioTrack(int index) {
        // This stub knows at most one audio stream, index 0, whatever the file holds, so any other
        // index gives -1. A decoder that reads the file's streams lists each of them.
        if (!hasAudio || index != 0) return -1;
        audioTrack = index;
        return audioTrack;
    }

    @Override
    public List<ITrackInfo> getAudioTrackInfo() {
        List<ITrackInfo> tracks = new ArrayList<>();
        if (hasAudio) tracks.add(() -> "Audio");
        return tracks;
    }

    @Override
    public String getAudioTrackTitle(int index) {
        return hasAudio && index == 0 ? "Audio" : null;
    }

    @Override
    public int setSubtitleTrack(int index) {
        if (index < 0 || index >= subtitles.size()) return -1;
        activeSubtitle = index;
        showText();
        return index;
    }

    @Override
    public List<ITrackInfo> getSubtitleTrackInfo() {
        List<ITrackInfo> tracks = new ArrayList<>();
        for (Subtitle subtitle : subtitles) tracks.add(() -> subtitle.title);
        return tracks;
    }

    @Override
    public String getSubtitleTrackTitle(int index) {
        return index >= 0 && index < subtitles.size() ? subtitles.get(index).title : null;
    }

    @Override
    public void setSubtitleEncoding(String encoding) {
        this.encoding = encoding;
    }

    /** Looks for a subtitle file beside the media when none has been handed over. */
    @Override
    public int prepareSubtitle(int primaryIndex, int secondaryIndex) {
        if (subtitles.isEmpty() && !isNetwork(path)) {
            int dot = path.lastIndexOf('.');
            String base = dot > 0 ? path.substring(0, dot) : path;
            for (String ext : SUBTITLE_EXTENSIONS) {
                File file = new File(base + "." + ext);
                if (file.isFile() && load(file)) {
                    activeSubtitle = 0;
                    break;
                }
            }
        }
        return subtitles.size();
    }

    @Override
    public int chooseSubtitle(String path) {
        File file = new File(path);
        for (int i = 0; i < subtitles.size(); i++) {
            if (subtitles.get(i).path.equals(file.getPath())) {
                activeSubtitle = i;
                showText();
                return 1;
            }
        }
        if (!load(file)) return 0;
        activeSubtitle = subtitles.size() - 1;
        showText();
        return 1;
    }

    @Override
    public void clearSubtitle() {
        subtitles.clear();
        activeSubtitle = -1;
        showText();
    }

    @Override
    public void setSubtitleSync(int offsetMs) {
        syncOffset = offsetMs;
        showText();
    }

    private boolean load(File file) {
        try {
            Charset charset = Charset.defaultCharset();
            if (encoding != null && Charset.isSupported(encoding)) charset = Charset.forName(encoding);
            String text = new String(Files.readAllBytes(file.toPath()), charset);
            List<Cue> cues = text.toLowerCase(Locale.US).contains("<sami") ? parseSami(text) : parseSrt(text);
            if (cues.isEmpty()) return false;
            subtitles.add(new Subtitle(file.getPath(), file.getName(), cues));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static List<Cue> parseSrt(String text) {
        List<Cue> cues = new ArrayList<>();
        String[] blocks = text.replace("\r", "").split("\n\\s*\n");
        for (String block : blocks) {
            Matcher m = SRT_TIME.matcher(block);
            if (!m.find()) continue;
            long start = millis(m, 1);
            long end = millis(m, 5);
            String body = block.substring(m.end()).trim();
            cues.add(new Cue(start, end, body));
        }
        return cues;
    }

    private static long millis(Matcher m, int group) {
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
    }

    private static List<Cue> parseSami(String text) {
        List<Cue> cues = new ArrayList<>();
        Matcher m = SMI_SYNC.matcher(text);
        long lastStart = -1;
        String lastBody = null;
        int lastEnd = 0;
        while (true) {
            boolean found = m.find();
            if (lastStart >= 0) {
                String raw = text.substring(lastEnd, found ? m.start() : text.length());
                lastBody = raw.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "")
                        .replace("&nbsp;", " ").trim();
                long end = found ? Long.parseLong(m.group(1)) : Long.MAX_VALUE;
                if (!lastBody.isEmpty()) cues.add(new Cue(lastStart, end, lastBody));
            }
            if (!found) break;
            lastStart = Long.parseLong(m.group(1));
            lastEnd = m.end();
        }
        return cues;
    }

    private void onTick() {
        if (!playing || released) return;
        long position = getCurrentPosition();
        showText();
        if (duration > 0 && position >= duration) {
            if (repeatMode != 0) {
                basePosition = 0;
                startedAt = SystemClock.uptimeMillis();
                info(10010, repeatMode);
            } else {
                playing = false;
                basePosition = duration;
                if (onCompletion != null) onCompletion.onCompletion(this);
                return;
            }
        }
        handler.postDelayed(tick, TICK_MS);
    }

    private void showText() {
        String text = "";
        if (activeSubtitle >= 0 && activeSubtitle < subtitles.size()) {
            long at = getCurrentPosition() - syncOffset;
            for (Cue cue : subtitles.get(activeSubtitle).cues) {
                if (cue.start <= at && at < cue.end) {
                    text = cue.text;
                    break;
                }
            }
        }
        if (!text.equals(shownText)) {
            shownText = text;
            if (onTimedText != null && !released) onTimedText.onTimedText(this, new TimedTextEvent(text));
        }
    }

    private static final class Cue {
        final long start;
        final long end;
        final String text;

        Cue(long start, long end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    private static final class Subtitle {
        final String path;
        final String title;
        final List<Cue> cues;

        Subtitle(String path, String title, List<Cue> cues) {
            this.path = path;
            this.title = title;
            this.cues = cues;
        }
    }
}
