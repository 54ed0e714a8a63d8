// Stand-in for Play services' Task (com.google.android.gms:play-services-tasks), which is not
// served here: the stand-ins only hand out tasks that are already complete (see Tasks.forResult).
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    /**
     * The listener runs on the main thread after this call returns, unless the activity is
     * destroyed by then.
     */
    public abstract Task<TResult> addOnCompleteListener(Activity activity,
            OnCompleteListener<TResult> listener);
}
