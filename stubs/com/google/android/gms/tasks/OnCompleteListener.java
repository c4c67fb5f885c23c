// Stand-in for Google Play services' OnCompleteListener (not served by the registries here):
// told when a Task has completed.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
