// Stand-in for the vendor privacy module's id fetcher base (not served): fetch()
// asks the subclass for its id and hands the answer to the callback.
package com.miui.privacy.reportId;

public abstract class AsyncFetchFirebaseId {
    public interface AsyncFetchFirebaseIdCallback {
        void onSucceed(String id);

        void onFailed(String message);
    }

    private final AsyncFetchFirebaseIdCallback mCallback;

    protected AsyncFetchFirebaseId(AsyncFetchFirebaseIdCallback callback) {
        mCallback = callback;
    }

    public void fetch() {
        getFromRemote(mCallback);
    }

    protected abstract void getFromRemote(AsyncFetchFirebaseIdCallback callback);
}
