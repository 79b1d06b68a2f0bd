/*
 * Base for deep link results. It keeps the link's JSON plus the fields taken out at build time
 * (app, link, result id, package, entity id, metadata, user, request id), and reads name,
 * description, image URL and similar fields from the JSON on demand. Parcel support writes nine
 * values, and the Parcel constructor reads them back in the same order through the main
 * constructor. The parent app is not written to the Parcel; it is set afterwards through
 * setParent. The click JSON holds the package name plus whichever of the result, entity and
 * request ids are non-null.
 */
package io.branch.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A deep link inside an app result: what it shows (name, description, image) and where it leads.
 * The raw JSON it came from is kept for the fields read later.
 */
public abstract class BranchBaseLinkResult implements Parcelable, AnalyticsEntity {
    @NonNull public final JSONObject json;
    @Nullable public final String appName;
    @Nullable public final String link;
    @Nullable public final Integer resultId;
    @NonNull public final String packageName;
    @Nullable public final String entityId;
    @Nullable public final LinkMetadata metadata;
    @NonNull public final UserHandle user;
    @Nullable public final String requestId;
    @Nullable private BranchBaseAppResult<?> parent;

    protected BranchBaseLinkResult(@NonNull JSONObject json, @Nullable String appName, @Nullable String link,
                                   @Nullable Integer resultId, @NonNull String packageName, @Nullable String entityId,
                                   @Nullable LinkMetadata metadata, @NonNull UserHandle user, @Nullable String requestId) {
        this.json = json;
        this.appName = appName;
        this.link = link;
        this.resultId = resultId;
        this.packageName = packageName;
        this.entityId = entityId;
        this.metadata = metadata;
        this.user = user;
        this.requestId = requestId;
    }

    protected BranchBaseLinkResult(Parcel in) {
        // Arguments are evaluated left to right, matching writeToParcel's order. resultId is read
        // with readValue so a null Integer survives, and metadata travels in its string form.
        this(readJson(in.readString()), in.readString(), in.readString(), (Integer) in.readValue(Integer.class.getClassLoader()),
                in.readString(), in.readString(), LinkMetadata.fromString(in.readString()),
                orMe(in.readParcelable(UserHandle.class.getClassLoader())), in.readString());
    }

    private static UserHandle orMe(UserHandle user) {
        return user != null ? user : Process.myUserHandle();
    }

    /**
     * Also used by BranchBaseAppResult. Null text, or text that does not parse, becomes an empty
     * JSONObject, so the getters return their defaults instead of throwing.
     */
    static JSONObject readJson(String text) {
        try {
            return text == null ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json.toString());
        dest.writeString(appName);
        dest.writeString(link);
        // writeValue keeps null apart from 0, which writeInt could not do.
        dest.writeValue(resultId);
        dest.writeString(packageName);
        dest.writeString(entityId);
        // Null metadata is written as a null string, and on reading that null is handed to
        // LinkMetadata.fromString.
        dest.writeString(metadata == null ? null : metadata.toString());
        dest.writeParcelable(user, flags);
        dest.writeString(requestId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    void setParent(@Nullable BranchBaseAppResult<?> parent) {
        this.parent = parent;
    }

    @Nullable
    public BranchBaseAppResult<?> getParent() {
        return parent;
    }

    public boolean isAd() {
        return json.optBoolean("is_ad", false);
    }

    @Nullable
    public String getName() {
        return json.optString("name", null);
    }

    @Nullable
    public String getDescription() {
        return json.optString("description", null);
    }

    @Nullable
    public String getImageUrl() {
        return json.optString("image_url", null);
    }

    @Nullable
    public String getType() {
        return json.optString("type", null);
    }

    @NonNull
    public String getDestinationPackageName() {
        // Falls back to the app's package name when the JSON has no "destination_package_name".
        return json.optString("destination_package_name", packageName);
    }

    @Nullable
    public String getContainerType() {
        return json.optString("container_type", null);
    }

    @Nullable
    public String getContentType() {
        return json.optString("content_type", null);
    }

    @Nullable
    @Override
    public JSONObject getClickJson() {
        JSONObject click = new JSONObject();
        AnalyticsUtil.loadClickValue(this, click, "package_name", packageName);
        // The last three ids are optional. A link with only a result id of 3 gives a click JSON
        // with just package_name and result_id.
        if (resultId != null) AnalyticsUtil.loadClickValue(this, click, "result_id", resultId);
        if (entityId != null) AnalyticsUtil.loadClickValue(this, click, "entity_id", entityId);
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
