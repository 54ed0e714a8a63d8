// Stand-in for PersistentSearchView's voice input hook, which is not served here: the search view
// hands a voice request (its microphone button) to the delegate.
package org.cryse.widget.persistentsearch;

public abstract class VoiceRecognitionDelegate {

    public abstract boolean isVoiceRecognitionAvailable();

    public abstract void onStartVoiceRecognition();
}
