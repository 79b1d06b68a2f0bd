// Stand-in for Firebase Installations (served only by Google's own repository, not reached here):
// one random installation id for the life of the process.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class FirebaseInstallations {
    private static final FirebaseInstallations sInstance = new FirebaseInstallations();
    private final String mId = UUID.randomUUID().toString();

    public static FirebaseInstallations getInstance() {
        return sInstance;
    }

    public Task<String> getId() {
        return Task.forResult(mId);
    }
}
