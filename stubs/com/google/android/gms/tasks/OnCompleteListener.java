// Stand-in for Play services' OnCompleteListener, which is not served here: told when a Task is
// complete.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
