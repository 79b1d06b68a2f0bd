/*
 * An installed app found by a local search. It starts with an empty JSON object and an empty link
 * list. It looks up the app's first launcher activity for its package and user through
 * LauncherApps, and uses that activity both for the icon and to open the app. open starts the
 * activity; then, if the SDK instance exists, it records the click and reports a package event to
 * the local interface. Parcel support comes from the base class, using the local link Creator.
 */
package io.branch.search;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** An installed app found by a local search; it opens through the launcher. */
public class BranchLocalAppResult extends BranchBaseAppResult<BranchLocalLinkResult> {
    public static final Parcelable.Creator<BranchLocalAppResult> CREATOR = new LocalAppResultCreator();

    public BranchLocalAppResult(@NonNull String packageName, @NonNull String name, @NonNull UserHandle user,
                                @Nullable String sessionId, @Nullable String requestId, int resultId) {
        super(packageName, name, user, sessionId, requestId, resultId, new JSONObject(), new ArrayList<>());
    }

    /**
     * Shares the other result's JSON object and links list instead of copying them.
     */
    protected BranchLocalAppResult(@NonNull BranchLocalAppResult other) {
        super(other.packageName, other.appName, other.user, other.sessionId, other.requestId, other.resultId, other.json, other.links);
    }

    public BranchLocalAppResult(Parcel in) {
        super(in, BranchLocalLinkResult.CREATOR);
    }

    @NonNull
    public String getName() {
        return appName;
    }

    @Nullable
    private LauncherActivityInfo launchActivity(Context context) {
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // Returns null when the service or a launchable activity is missing. When there are
        // several activities, the first is used.
        if (launcherApps == null) return null;
        List<LauncherActivityInfo> activities = launcherApps.getActivityList(packageName, user);
        return activities == null || activities.isEmpty() ? null : activities.get(0);
    }

    @Nullable
    public Drawable loadIconDrawable(@NonNull Context context) {
        LauncherActivityInfo info = launchActivity(context);
        // The badged icon is asked for at default density (0). With no launch activity, the
        // system's default activity icon is used instead.
        return info != null ? info.getBadgedIcon(0) : context.getPackageManager().getDefaultActivityIcon();
    }

    /** Shows the app's icon in the view. */
    public void loadIconDrawable(@NonNull android.widget.ImageView view) {
        view.setImageDrawable(loadIconDrawable(view.getContext()));
    }

    /**
     * Starts the app's launch activity and records the click; returns the error when the app
     * cannot be opened.
     */
    @Nullable
    public BranchSearchError open(@NonNull Context context) {
        LauncherActivityInfo info = launchActivity(context);
        // Failure is returned as an error instead of thrown; null means the app opened.
        if (info == null) {
            return new BranchSearchError(BranchSearchError.ERR_CODE.ROUTING_ERR_UNABLE_TO_OPEN_APP);
        }
        try {
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            ComponentName component = info.getComponentName();
            launcherApps.startMainActivity(component, user, null, null);
        } catch (SecurityException | IllegalStateException e) {
            return new BranchSearchError(BranchSearchError.ERR_CODE.ROUTING_ERR_UNABLE_TO_OPEN_APP, e.getMessage());
        }
        // Tracking is skipped when no SDK instance exists, and the app has still opened. A missing
        // session id falls back to the current session's id, and a missing request id becomes an
        // empty string.
        BranchSearchInternal search = BranchSearchInternal.getInstance();
        if (search != null) {
            search.trackEntity(this, "launch_intent");
            search.getLocalInterface().onPackageEvent(new PackageEvent(
                    sessionId != null ? sessionId : search.getSessionManager().getSessionId(),
                    requestId != null ? requestId : "", System.currentTimeMillis(), packageName));
        }
        return null;
    }
}
