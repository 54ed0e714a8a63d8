/*
 * Wraps one native audio processing track, which nativeSetup creates in the constructor and which
 * every other native call identifies by the handle in m_track. Samples go in through putBytes and
 * come back through getBytes, and finish is passed a buffer size for the native track. Getters
 * return cached Java fields, and only some setters also pass the new value to the track. Every
 * native method is static and synchronized, so calls from all instances serialize on the Sonar
 * class lock.
 */
package nativelib;

import android.app.Activity;

public class Sonar {
    private static final int DEFAULT_BUFFER_SIZE = 2048;
    private final Activity m_activity;
    private int m_channels;
    private int m_samplingRate;
    private int m_bytesPerSample;
    private float m_tempo;
    private float m_pitchSemi;
    /**
     * Handle returned by nativeSetup; only the constructor assigns it.
     */
    private long m_track;

    public Sonar(Activity activity, int channels, int sampleRate,
            int bytesPerSample, float tempo, float pitch) {
        this.m_activity = activity;
        this.m_channels = channels;
        this.m_samplingRate = sampleRate;
        this.m_bytesPerSample = bytesPerSample;
        this.m_tempo = tempo;
        this.m_pitchSemi = pitch;
        this.m_track = nativeSetup(this.m_activity, this.m_channels,
                this.m_samplingRate, this.m_bytesPerSample, this.m_tempo,
                this.m_pitchSemi);
    }

    /**
     * Calls the same native query as getOutputBufferSize with the same handle, so the two are
     * interchangeable.
     */
    public long availableBytes() {
        return nativeGetOutputBufferSize(this.m_track);
    }

    public void clearBuffer() {
        nativeClearBytes(this.m_track);
    }

    public void finish() {
        // Passes the literal 2048 rather than a field, so changing DEFAULT_BUFFER_SIZE does not
        // affect this call.
        nativeFinish(this.m_track, 2048);
    }

    public void flush() {
        nativeClearBytes(this.m_track);
    }

    public int getBytes(byte[] buffer, int bufferSize) {
        return nativeGetBytes(this.m_track, buffer, bufferSize);
    }

    public int getBytesPerSample() {
        return this.m_bytesPerSample;
    }

    public int getChannels() {
        return this.m_channels;
    }

    public long getOutputBufferSize() {
        return nativeGetOutputBufferSize(this.m_track);
    }

    public float getPitchSemi() {
        return this.m_pitchSemi;
    }

    public int getSamplingRate() {
        return this.m_samplingRate;
    }

    public float getSpeed() {
        return this.m_tempo;
    }

    public long getTrackId() {
        return this.m_track;
    }

    public void putBytes(byte[] inSamples, int sampleSize) {
        nativePutBytes(this.m_track, inSamples, sampleSize);
    }

    /**
     * Updates only the cached field, and the native track keeps the value given to nativeSetup;
     * setChannels and setSamplingRate behave the same way.
     */
    public void setBytesPerSample(int bytesPerSample) {
        this.m_bytesPerSample = bytesPerSample;
    }

    public void setChannels(int channels) {
        this.m_channels = channels;
    }

    /**
     * Unlike setPitchSemi, this leaves m_pitchSemi unchanged, so getPitchSemi still returns the
     * earlier value after this call.
     */
    public void setPitch(float pitch) {
        nativeSetPitchSemi(this.m_track, pitch);
    }

    public void setPitchSemi(float m_pitchSemi) {
        this.m_pitchSemi = m_pitchSemi;
        nativeSetPitchSemi(this.m_track, this.m_pitchSemi);
    }

    public void setRate(float rate) {
        nativeSetRate(this.m_track, rate);
    }

    public void setSamplingRate(int samplingRate) {
        this.m_samplingRate = samplingRate;
    }

    public void setSpeech(boolean isSpeech) {
        nativeSetSpeech(this.m_track, isSpeech);
    }

    public void setSpeed(float speed) {
        this.setTempo(speed);
    }

    public void setTempo(float tempo) {
        this.m_tempo = tempo;
        nativeSetTempo(this.m_track, tempo);
    }

    /**
     * Clamps the percentage change to the range -50 to 100, caches it as a tempo factor, sends the
     * clamped percentage to the native track and returns that clamped value. For example, 150
     * becomes 100 and m_tempo becomes 1 + 100 * 0.01 = 2.0, while -20 stays -20 and m_tempo
     * becomes 0.8.
     */
    public float setTempoChange(float tempo) {
        if (tempo < -50f) {
            tempo = -50f;
        }
        else if (tempo > 100f) {
            tempo = 100f;
        }

        this.m_tempo = 1f + tempo * 0.01f;
        nativeSetTempoChange(this.m_track, tempo);
        return tempo;
    }

    public byte[] shortToByte(short[] val) {
        return nativeShortToByte(val);
    }

    private static final synchronized native void nativeClearBytes(long track);

    private static final synchronized native void nativeFinish(long track, int bufferSize);

    private static final synchronized native int nativeGetBytes(long track, byte[] buffer, int bufferSize);

    private static final synchronized native long nativeGetOutputBufferSize(long track);

    private static final synchronized native void nativePutBytes(long track, byte[] samples, int sampleSize);

    private static final synchronized native void nativeSetPitchSemi(long track, float pitchSemi);

    private static final synchronized native void nativeSetRate(long track, float rate);

    private static final synchronized native void nativeSetSpeech(long track, boolean isSpeech);

    private static final synchronized native void nativeSetTempo(long track, float tempo);

    private static final synchronized native void nativeSetTempoChange(long track, float tempoChange);

    private static final synchronized native long nativeSetup(Activity activity, int channels, int samplingRate,
            int bytesPerSample, float tempo, float pitchSemi);

    private static final synchronized native byte[] nativeShortToByte(short[] values);
}
