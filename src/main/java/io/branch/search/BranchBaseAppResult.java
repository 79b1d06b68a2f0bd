/*
 * Base for local and remote app results. It holds the app's identity (package, name, user), the
 * session and request it came from, its result id, the raw JSON and its links. Icon URL, ad flag,
 * container type and content type are read from the JSON when asked for, defaulting to null or
 * false. It writes itself to a Parcel, and a subclass constructor reads it back in the same field
 * order, passing the link Creator so the typed list rebuilds. For analytics it supplies the click
 * JSON and an entity name, which is the runtime subclass's simple name.
 */
package io.branch.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * An app found by a search, with the links into it.
 */
public abstract class BranchBaseAppResult<L extends BranchBaseLinkResult> implements Parcelable, AnalyticsEntity {
    @NonNull public final String packageName;
    @NonNull public final String appName;
    @NonNull public final UserHandle user;
    @Nullable public final String sessionId;
    @Nullable public final String requestId;
    public final int resultId;
    @NonNull public final JSONObject json;
    @NonNull protected final List<L> links;

    protected BranchBaseAppResult(@NonNull String packageName, @NonNull String appName, @NonNull UserHandle user,
                                  @Nullable String sessionId, @Nullable String requestId, int resultId,
                                  @NonNull JSONObject json, @NonNull List<L> links) {
        this.packageName = packageName;
        this.appName = appName;
        this.user = user;
        this.sessionId = sessionId;
        this.requestId = requestId;
        this.resultId = resultId;
        this.json = json;
        this.links = links;
    }

    /**
     * The order must mirror writeToParcel exactly. A null user handle falls back to the current
     * process's user, and unreadable JSON text becomes an empty object through readJson.
     */
    protected BranchBaseAppResult(Parcel in, Parcelable.Creator<L> linkCreator) {
        this.packageName = in.readString();
        this.appName = in.readString();
        UserHandle u = in.readParcelable(UserHandle.class.getClassLoader());
        this.user = u != null ? u : Process.myUserHandle();
        this.sessionId = in.readString();
        this.requestId = in.readString();
        this.resultId = in.readInt();
        this.json = BranchBaseLinkResult.readJson(in.readString());
        this.links = new ArrayList<>();
        // readTypedList fills the fresh list using linkCreator, which has to be the Creator of the
        // subclass's link type L.
        in.readTypedList(this.links, linkCreator);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeParcelable(user, flags);
        dest.writeString(sessionId);
        dest.writeString(requestId);
        dest.writeInt(resultId);
        dest.writeString(json.toString());
        dest.writeTypedList(links);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    @NonNull
    public String getAppName() {
        return appName;
    }

    @NonNull
    public UserHandle getUserHandle() {
        return user;
    }

    @Nullable
    public String getAppIconUrl() {
        // A null fallback makes a missing key return null instead of an empty string. The other
        // optString getters below work the same way.
        return json.optString("app_icon_url", null);
    }

    @NonNull
    public List<L> getLinks() {
        // Returns the held list itself, so a caller's changes reach this result.
        return links;
    }

    public boolean isAd() {
        return json.optBoolean("is_ad", false);
    }

    @Nullable
    public String getContainerType() {
        return json.optString("container_type", null);
    }

    @Nullable
    public String getContentType() {
        return json.optString("content_type", null);
    }

    /**
     * Links do not learn their app when parsed or read from a Parcel. getParent on each link
     * returns this result only after this method has run.
     */
    public void setAsParentOfLinkResults() {
        for (L link : links) {
            link.setParent(this);
        }
    }

    @Nullable
    @Override
    public JSONObject getClickJson() {
        // The package name and result id are always passed to loadClickValue; the request id is
        // passed only when known.
        JSONObject click = new JSONObject();
        AnalyticsUtil.loadClickValue(this, click, "package_name", packageName);
        AnalyticsUtil.loadClickValue(this, click, "result_id", resultId);
        if (requestId != null) AnalyticsUtil.loadClickValue(this, click, "request_id", requestId);
        return click;
    }

    /** Results found on the device report as local search. */
    @Nullable
    @Override
    public String getApiName() {
        return "local_search";
    }

    @Override
    public String getFullAnalyticsEntityName() {
        return getClass().getSimpleName();
    }
}
