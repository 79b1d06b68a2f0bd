/*
 * Handler that ignores its configuration and returns null for every package and user, so no app
 * data override is ever supplied.
 */
package io.branch.search;

import android.os.UserHandle;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

public class NullAppDataOverrideHandler implements IBranchAppDataOverrideHandler {
    public NullAppDataOverrideHandler(BranchConfiguration config) {
    }

    @Nullable
    @Override
    @AnyThread
    public AppDataOverride fetchOverride(String forPackage, UserHandle userHandle) {
        return null;
    }
}
