/*
 * Link result type for locally found results. Both constructors only delegate to
 * BranchBaseLinkResult, and CREATOR is the Parcelable creator used to rebuild instances.
 */
package io.branch.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class BranchLocalLinkResult extends BranchBaseLinkResult {
    public static final Parcelable.Creator<BranchLocalLinkResult> CREATOR = new LocalLinkResultCreator();

    public BranchLocalLinkResult(JSONObject jsonResult, @Nullable String appName, @Nullable String linkForLink, @Nullable Integer resultId, @NonNull String rawPackageName, @Nullable String entityId, @NonNull UserHandle user, @Nullable LinkMetadata metadata, @Nullable String requestId) {
        // The parent takes metadata before user, the reverse of this constructor's parameter
        // order.
        super(jsonResult, appName, linkForLink, resultId, rawPackageName, entityId, metadata, user, requestId);
    }

    public BranchLocalLinkResult(Parcel in) {
        super(in);
    }
}
