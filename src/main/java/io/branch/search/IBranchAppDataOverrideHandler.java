package io.branch.search;

import android.os.UserHandle;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

/** Lets the host replace how an app is shown (its label and icon); null keeps the app's own. */
public interface IBranchAppDataOverrideHandler {
    @Nullable
    @AnyThread
    AppDataOverride fetchOverride(String forPackage, UserHandle userHandle);
}
