/*
 * Resolves an icon by item type. Type 15 uses the local URI icon, or the default progress icon
 * until a URI icon loads. Types 11 and 13 try a customized icon for the package first, then the
 * URI. Other types defer to AppInfo. Type 15 items are deletable and route clicks to their
 * folder's preinstall manager. The package name is the remote one set here, not one derived by
 * AppInfo.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.miui.home.R;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.util.TempLog;

import miui.content.res.IconCustomizer;

/**
 * App entry for a remote package, whose icon comes from a local URI or from a copy of a shared default.
 */
public class RemoteShortcutInfo extends AppInfo {
    /**
     * Shared by all instances, built lazily on first use and never rebuilt; callers get mutated
     * copies.
     */
    private static Drawable sDefaultIcon;
    private String mAppId;
    protected String mRemotePkgName;
    private String mNetIconUrl;
    private Uri mLocalIconUri;

    public RemoteShortcutInfo() {
    }

    /**
     * Every item made through this constructor occupies a single 1x1 cell.
     */
    public RemoteShortcutInfo(int itemType) {
        this.itemType = itemType;
        this.spanX = 1;
        this.spanY = 1;
    }

    private Drawable getIconFromUri(Context context) {
        Drawable icon = null;
        Bitmap largeIconBitmap = null;
        TempLog.w("ProgressIcon", "packageName: " + mRemotePkgName + ",getLocalIconUri src: " + getLocalIconUri());
        // android.resource URIs are loaded as a drawable first. If that yields null, the code
        // falls through to bitmap decoding of the same URI.
        if ((getLocalIconUri()) != null && "android.resource".equals((getLocalIconUri().getScheme()))) {
            Drawable drawable = Utilities.getDrawableFromUri(context, getLocalIconUri());
            if (drawable != null) {
                icon = IconCustomizer.generateIconStyleDrawable(drawable, false);
                return icon;
            }
        }
        if ((getLocalIconUri()) != null) {
            largeIconBitmap = Utilities.getBitmapFromUri(context, getLocalIconUri());
        }
        TempLog.w("ProgressIcon", "packageName: " + mRemotePkgName + ",getBitmapFromUri: " + largeIconBitmap);
        // Marking the default lets a type 15 item retry the URI on its next icon request, until a
        // real bitmap loads.
        if (largeIconBitmap == null) {
            mShowDefaultIcon = true;
            return getDefaultProgressIcon(context);
        } else {
            mShowDefaultIcon = false;
            icon = new BitmapDrawable(context.getResources(), largeIconBitmap);
            icon = IconCustomizer.generateIconStyleDrawable(icon, false);
        }
        return icon;
    }

    public Drawable getDefaultProgressIcon(Context context) {
        // The default icon is built once; every caller gets its own copy of it.
        if ((sDefaultIcon) != null) {
            // A new mutated drawable per call keeps one caller's changes from affecting the shared
            // icon or other items.
            return sDefaultIcon.getConstantState().newDrawable(context.getResources()).mutate();
        }
        Bitmap defaultBitmap = ((BitmapDrawable)(context.getResources().getDrawable(R.drawable.pa_default_progress_icon))).getBitmap();
        sDefaultIcon = new BitmapDrawable(context.getResources(), defaultBitmap);
        sDefaultIcon = IconCustomizer.generateIconStyleDrawable(sDefaultIcon, true);
        Drawable icon = sDefaultIcon.getConstantState().newDrawable(context.getResources()).mutate();
        // Only the instance that first builds the default icon stores a copy of it as its own drawable.
        setIconDrawable(icon);
        return icon;
    }

    @Override
    public String getPackageName() {
        return this.mRemotePkgName;
    }

    public void setPackageName(String packageName) {
        this.mRemotePkgName = packageName;
    }

    @Override
    public boolean handleClick(Launcher launcher, View v) {
        if (super.handleClick(launcher, v)) {
            return true;
        }

        // For type 15 the container holds a folder id, and the click is always consumed once the
        // folder's manager has handled it.
        if (this.itemType == 15) {
            FolderInfo folderInfo = launcher.getFolderInfoById(container);
            folderInfo.getPreinstallManager().handleClick(this);
            return true;
        }
        return false;
    }

    @Override
    public Drawable getIconDrawable(Context pContext, IconCache pIconCache, Drawable pFallbackIcon) {
        if (this.itemType == 15) {
            // While the default is shown the URI is retried on every call. The returned icon is
            // not stored here, so it is rebuilt on each request until a real icon is set.
            if (mShowDefaultIcon || getIconDrawable() == null) {
                return getIconFromUri(pContext);
            }
            return getIconDrawable();
        } else if (this.itemType == 11 || this.itemType == 13) {
            if (getIconDrawable() == null) {
                // The customized icon is cached on the first non-null result; the URI path is used
                // only when customization yields null.
                setIconDrawable(IconCustomizer.getCustomizedIcon(pContext, getPackageName(), null, null));
            }
            if (getIconDrawable() == null) {
                setIconDrawable(getIconFromUri(pContext));
            }
            return getIconDrawable();
        }

        // The passed icon cache is ignored in favour of the application's own icon cache.
        return super.getIconDrawable(pContext, Application.getLauncherApplication().getIconCache(), pFallbackIcon);
    }

    @Override
    public boolean canBeDeleted(Context context) {
        // Only type 15 items can be deleted; every other type returns false.
        return this.itemType == 15;
    }

    public Uri getLocalIconUri() {
        return this.mLocalIconUri;
    }

    public void setLocalIconUri(Uri uri) {
        this.mLocalIconUri = uri;
    }

    public String getNetIconUrl() {
        return this.mNetIconUrl;
    }

    public void setNetIconUrl(String netUri) {
        this.mNetIconUrl = netUri;
    }

    public String getAppId() {
        return this.mAppId;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }
}
