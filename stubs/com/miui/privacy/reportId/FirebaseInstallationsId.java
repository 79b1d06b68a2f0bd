// Stand-in for the vendor privacy module's installations-id fetcher (not served).
package com.miui.privacy.reportId;

import com.google.firebase.installations.FirebaseInstallations;

public class FirebaseInstallationsId extends AsyncFetchFirebaseId {
    public FirebaseInstallationsId(AsyncFetchFirebaseIdCallback callback) {
        super(callback);
    }

    @Override
    protected void getFromRemote(AsyncFetchFirebaseIdCallback callback) {
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                callback.onSucceed(task.getResult());
            } else {
                callback.onFailed(task.getException().getMessage());
            }
        });
    }
}
