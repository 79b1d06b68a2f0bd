// Stand-in for Play services' OnSuccessListener (not served by a reachable registry).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
