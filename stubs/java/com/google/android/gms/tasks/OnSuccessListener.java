// Stand-in for com.google.android.gms.tasks.OnSuccessListener (Google Play services tasks, a host
// program on a phone, not here): called with a Task's result when it succeeds.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
