// Stand-in for Google Play services' tasks OnCompleteListener (play-services-tasks for the support library can't be had): called when a Task finishes.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
