/*
 * Wraps one native audio stream object per instance, whose handle lives in m_sonicID and is passed
 * to every native call that works on the stream. Audio goes in through putBytes or putShorts and
 * comes back through receiveBytes or receiveShorts. The setters and getters pass straight through
 * to the native object, so getters report native state rather than cached Java values. close
 * releases the object and resets the handle to 0, and finalize calls close as a fallback when the
 * instance is collected. Unlike Sonar, these native methods are instance methods and are not
 * synchronized.
 */
package nativelib;

import android.app.Activity;

public class Sonic {
    /**
     * 0 marks that no native object is held, and close relies on it to release a handle only once.
     */
    long m_sonicID;
    private final Activity m_activity;

    public Sonic(Activity activity, int sampleRate, int channel) {
        // Setting the handle to 0 before close makes that call a no-op here, since close only
        // releases a nonzero handle.
        this.m_sonicID = 0;
        this.close();
        this.m_activity = activity;
        this.m_sonicID = this.nativeInitNative(this.m_activity, sampleRate,
                channel);
    }

    public int availableBytes() {
        return this.nativeAvailableBytesNative(this.m_sonicID);
    }

    public int availableShorts() {
        return this.nativeAvailableShortsNative(this.m_sonicID);
    }

    /**
     * Resetting the handle after release means a second close, including the one from finalize,
     * skips the native call.
     */
    public void close() {
        if (this.m_sonicID != 0) {
            this.nativeCloseNative(this.m_sonicID);
            this.m_sonicID = 0;
        }
    }

    @Override
    protected void finalize() {
        this.close();
    }

    public void flush() {
        this.nativeFlushNative(this.m_sonicID);
    }

    public boolean getChordPitch() {
        return this.nativeGetChordPitchNative(this.m_sonicID);
    }

    public int getNumChannels() {
        return this.nativeGetNumChannelsNative(this.m_sonicID);
    }

    public float getPitch() {
        return this.nativeGetPitchNative(this.m_sonicID);
    }

    public int getQuality() {
        return this.nativeGetQualityNative(this.m_sonicID);
    }

    public float getRate() {
        return this.nativeGetRateNative(this.m_sonicID);
    }

    public int getSampleRate() {
        return this.nativeGetSampleRateNative(this.m_sonicID);
    }

    public float getSpeed() {
        return this.nativeGetSpeedNative(this.m_sonicID);
    }

    public float getVolume() {
        return this.nativeGetVolumeNative(this.m_sonicID);
    }

    private native int nativeAvailableBytesNative(long sonicId);

    private native int nativeAvailableShortsNative(long sonicId);

    private native void nativeCloseNative(long sonicId);

    private native void nativeFlushNative(long sonicId);

    private native boolean nativeGetChordPitchNative(long sonicId);

    private native int nativeGetNumChannelsNative(long sonicId);

    private native float nativeGetPitchNative(long sonicId);

    private native int nativeGetQualityNative(long sonicId);

    private native float nativeGetRateNative(long sonicId);

    private native int nativeGetSampleRateNative(long sonicId);

    private native float nativeGetSpeedNative(long sonicId);

    private native float nativeGetVolumeNative(long sonicId);

    private native long nativeInitNative(Activity activity, int sampleRate, int channels);

    private native boolean nativePutBytesNative(long sonicId, byte[] buffer, int size);

    private native boolean nativePutShortsNative(long sonicId, short[] buffer, int size);

    private native int nativeReceiveBytesNative(long sonicId, byte[] buffer, int size);

    private native int nativeReceiveShortsNative(long sonicId, short[] buffer, int size);

    private native void nativeSetChordPitchNative(long sonicId, boolean useChordPitch);

    private native void nativeSetNumChannelsNative(long sonicId, int numChannels);

    private native void nativeSetPitchNative(long sonicId, float pitch);

    private native void nativeSetQualityNative(long sonicId, int quality);

    private native void nativeSetRateNative(long sonicId, float rate);

    private native void nativeSetSampleRateNative(long sonicId, int sampleRate);

    private native void nativeSetSpeedNative(long sonicId, float speed);

    private native void nativeSetVolumeNative(long sonicId, float volume);

    /**
     * Takes no handle, so it works apart from this instance's stream object; it is the only public
     * native method in the class.
     */
    public native byte[] nativeShortToByteSonic(short[] values);

    /**
     * Returns the native call's boolean result unchanged, and the size argument is passed as given
     * with no check against the array length.
     */
    public boolean putBytes(byte[] inBuffer, int sizeInBytes) {
        return this.nativePutBytesNative(this.m_sonicID, inBuffer, sizeInBytes);
    }

    public boolean putShorts(short[] inBuffer, int sizeInBytes) {
        return this.nativePutShortsNative(this.m_sonicID, inBuffer,
                sizeInBytes);
    }

    /**
     * The returned int comes straight from the native call, and the class does no check of
     * outBuffer's length against sizeInBytes.
     */
    public int receiveBytes(byte[] outBuffer, int sizeInBytes) {
        return this.nativeReceiveBytesNative(this.m_sonicID, outBuffer,
                sizeInBytes);
    }

    public int receiveShorts(short[] outBuffer, int sizeInBytes) {
        return this.nativeReceiveShortsNative(this.m_sonicID, outBuffer,
                sizeInBytes);
    }

    public void setChordPitch(boolean useChordPitch) {
        this.nativeSetChordPitchNative(this.m_sonicID, useChordPitch);
    }

    public void setNumChannels(int numChannels) {
        this.nativeSetNumChannelsNative(this.m_sonicID, numChannels);
    }

    /**
     * Each setter forwards at once to the native object and stores nothing in Java, so a later
     * getter reads the value back from native code.
     */
    public void setPitch(float pitch) {
        this.nativeSetPitchNative(this.m_sonicID, pitch);
    }

    public void setQuality(int quality) {
        this.nativeSetQualityNative(this.m_sonicID, quality);
    }

    public void setRate(float rate) {
        this.nativeSetRateNative(this.m_sonicID, rate);
    }

    public void setSampleRate(int sampleRate) {
        this.nativeSetSampleRateNative(this.m_sonicID, sampleRate);
    }

    public void setSpeed(float speed) {
        this.nativeSetSpeedNative(this.m_sonicID, speed);
    }

    public void setVolume(float volume) {
        this.nativeSetVolumeNative(this.m_sonicID, volume);
    }
}
