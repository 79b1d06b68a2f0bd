package io.branch.search;

import android.content.Context;

import androidx.annotation.NonNull;

/** What the SDK instance offers its modules. */
public interface BranchSearchInterface {
    @NonNull
    Context getContext();
}
