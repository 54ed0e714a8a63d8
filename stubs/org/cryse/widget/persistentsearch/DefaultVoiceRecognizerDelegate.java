// Stand-in for PersistentSearchView's default voice delegate, which is not served here: starts the
// system speech recognizer for a result (the activity gets the matches under the request code);
// available only when an activity handles ACTION_RECOGNIZE_SPEECH.
package org.cryse.widget.persistentsearch;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

public class DefaultVoiceRecognizerDelegate extends VoiceRecognitionDelegate {

    private final Activity activity;
    private final int requestCode;

    public DefaultVoiceRecognizerDelegate(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    private static Intent recognizerIntent() {
        return new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
    }

    @Override
    public boolean isVoiceRecognitionAvailable() {
        return activity != null
                && !activity.getPackageManager().queryIntentActivities(recognizerIntent(), 0).isEmpty();
    }

    @Override
    public void onStartVoiceRecognition() {
        if (activity != null) {
            activity.startActivityForResult(recognizerIntent(), requestCode);
        }
    }
}
