// Stand-in for Google Play services' tasks Task (play-services-tasks for the support library can't be had): the result of an asynchronous call; whoever starts the work subclasses it.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
