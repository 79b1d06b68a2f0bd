package com.miui.home.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Log;

import com.miui.home.launcher.fold.ShortcutUniqueKey;

import java.io.ByteArrayOutputStream;
import java.net.URISyntaxException;

/**
 * An icon on a screen, in the hotseat or in a folder that starts an intent: an app (item type 0)
 * or a shortcut (type 1), with its title, icon and the user it belongs to.
 */
public class ShortcutInfo extends ItemInfoWithIconAndMessage {
    private static final String TAG = "ShortcutInfo";
    private static final ShortcutUniqueKey sUniqueKey = new ShortcutUniqueKey();
    public Intent mIntent;
    public int mIconType;
    public boolean mIsRetained;
    // The package whose resources the icon belongs to (for a requested shortcut, its sender).
    public String mIconPackage;
    // Installed since the user last looked (shown with a new-install mark).
    public boolean isNewInstalled;
    private ShortcutIcon mBuddyIconView;
    private boolean mIsChecked;

    public ShortcutInfo() {
        this.itemType = LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT;
    }

    @Override
    public void load(Context context, Cursor c) {
        super.load(context, c);
        this.mTitle = c.getString(ItemQuery.TITLE);
        this.mIconType = c.getInt(ItemQuery.ICON_TYPE);
        String intentUri = c.getString(ItemQuery.INTENT);
        if (intentUri != null) {
            try {
                this.mIntent = Intent.parseUri(intentUri, 0);
            } catch (URISyntaxException e) {
                Log.w(TAG, "bad intent " + intentUri, e);
            }
        }
        byte[] icon = c.getBlob(ItemQuery.ICON);
        if (icon != null && icon.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
            if (bitmap != null) {
                setIconDrawable(new BitmapDrawable(context.getResources(), bitmap));
            }
        }
        UserHandle user = ((UserManager) context.getSystemService(Context.USER_SERVICE)).getUserForSerialNumber(c.getLong(ItemQuery.PROFILE_ID));
        if (user != null) {
            this.user = user;
        }
    }

    @Override
    public void onAddToDatabase(Context context, ContentValues values) {
        super.onAddToDatabase(context, values);
        values.put("title", this.mTitle != null ? this.mTitle.toString() : null);
        values.put("intent", this.mIntent != null ? this.mIntent.toUri(0) : null);
        values.put("iconType", this.mIconType);
        values.put("iconPackage", this.mIconPackage);
        values.put("profileId", ((UserManager) context.getSystemService(Context.USER_SERVICE)).getSerialNumberForUser(this.user));
        if (getIconBitmap() != null && this.itemType != LauncherSettings.Favorites.ITEM_TYPE_APPLICATION) {
            writeBitmap(values, getIconBitmap());
        }
    }

    /** Stores the bitmap as PNG in the "icon" column. */
    public void writeBitmap(ContentValues values, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        values.put("icon", out.toByteArray());
    }

    public void updateShortcutInfo(Launcher launcher, Bitmap icon, CharSequence title, Intent intent) {
        if (icon != null) {
            setIconDrawable(new BitmapDrawable(launcher.getResources(), icon));
        }
        if (title != null) {
            this.mTitle = title;
        }
        if (intent != null) {
            this.mIntent = intent;
        }
    }

    public String makeUniqueKey(Intent intent, String userId) {
        return sUniqueKey.makeUniqueKey(intent, userId);
    }

    public void setIconPackage(String iconPackage) {
        this.mIconPackage = iconPackage;
    }

    public void setUser(UserHandle user) {
        this.user = user;
    }

    public UserHandle getUser() {
        return this.user;
    }

    /** An app's icon goes with its uninstall, which a system app does not allow. */
    @Override
    public boolean canBeDeleted(Context context) {
        return !isApplicatoin() || !com.miui.home.launcher.common.Utilities.isSystemPackage(context, getPackageName());
    }

    /** Apps and shortcuts have a long-press menu where the system supports it. */
    @Override
    public boolean canShowShortcutMenu() {
        return com.miui.home.launcher.shortcuts.ShortcutMenuManager.isAndroidVersionSupportShortcutMenu();
    }

    public int getUserId() {
        return this.user.getIdentifier();
    }

    public Intent getIntent() {
        return this.mIntent;
    }

    public ComponentName getComponentName() {
        return this.mIntent != null ? this.mIntent.getComponent() : null;
    }

    /** The package of the intent's component, else the intent's package; null without an intent. */
    public String getPackageName() {
        if (this.mIntent == null) {
            return null;
        }
        ComponentName component = this.mIntent.getComponent();
        return component != null ? component.getPackageName() : this.mIntent.getPackage();
    }

    public String getClassName() {
        ComponentName component = getComponentName();
        return component != null ? component.getClassName() : null;
    }

    /** What the device's adaptation table allows for this app; null when it names none. */
    public ThirdApplicationConfig getThirdApplicationConfig() {
        return ThirdApplicationConfig.getConfig(Application.getInstance(), getPackageName());
    }

    public CharSequence getTitle() {
        return this.mTitle;
    }

    /** The app's label from the package manager, or the title when the app is not installed. */
    public CharSequence getLable() {
        String packageName = getPackageName();
        if (packageName != null) {
            try {
                android.content.pm.PackageManager pm = Application.getInstance().getPackageManager();
                return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                // not installed: the title stands for it
            }
        }
        return this.mTitle;
    }

    /** The package that installed the app (the store), or null. */
    public String getInstallerPackageName() {
        String packageName = getPackageName();
        if (packageName == null) {
            return null;
        }
        try {
            return Application.getInstance().getPackageManager().getInstallSourceInfo(packageName).getInstallingPackageName();
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The package as the statistics name it: an app pair shortcut names both apps, joined by
     * "|"; any other item its own package.
     */
    public String getPairCompletePackageName() {
        String pair = this.mIntent == null ? null : this.mIntent.getStringExtra("app_pair_package_name");
        return pair == null ? getPackageName() : getPackageName() + "|" + pair;
    }

    /** The second app of an app pair shortcut (from its intent); null for any other item. */
    public String getExtraPairPackageName() {
        return this.mIntent == null ? null : this.mIntent.getStringExtra("app_pair_package_name");
    }

    public int getExtraPairUserId() {
        return this.mIntent == null ? 0 : this.mIntent.getIntExtra("app_pair_user_id", 0);
    }

    public boolean isPairIcon() {
        return getExtraPairPackageName() != null;
    }

    /** The kind of icon for the statistics: "app", "shortcut" or "pair". */
    public String getAppStyle() {
        if (this.mIntent != null && this.mIntent.hasExtra("app_pair_package_name")) {
            return "pair";
        }
        return this.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION ? "app" : "shortcut";
    }

    /** The message badge shown on the icon, for the statistics; null without one. */
    public String getTrackMessage() {
        return isHideApplicationMessage() ? null : (this.mBuddyIconView == null ? null : this.mBuddyIconView.getMessageText());
    }

    /** Apps and shortcuts may sit in the dock. */
    @Override
    public boolean canAcceptByHotSeats() {
        return true;
    }

    public void setTitle(CharSequence title) {
        this.mTitle = title;
    }

    /** Sets the title and, for an item already saved, its row's title too. */
    public void setTitleAndUpdateDB(String title, Context context) {
        setTitle(title);
        if (this.id != -1) {
            LauncherModel.updateTitleInDatabase(context, this.id, title);
        }
    }

    /** The icon showing this item takes its title again. */
    public void updateBuddyIconView(Launcher launcher) {
        if (getBuddyIconView() != null) {
            getBuddyIconView().setTitle(getTitle());
        }
    }

    /** Whether a click on the icon was fully handled here; false lets the launcher start the intent. */
    public boolean handleClick(Launcher launcher, android.view.View view) {
        return false;
    }

    /** The item's icon left the launcher (its row is gone). */
    public void onRemovedFromLauncher(Launcher launcher) {
    }

    /** Hands the item's icon (or the fallback) to the consumer; kinds with a costly icon make it off the main thread. */
    public void getIconAsync(Context context, IconCache iconCache, android.graphics.drawable.Drawable fallback, java.util.function.Consumer<android.graphics.drawable.Drawable> consumer) {
        consumer.accept(getIconDrawable() != null ? getIconDrawable() : fallback);
    }

    /** Puts a drawable handed by getIconAsync on the icon view. */
    public java.util.function.Consumer<android.graphics.drawable.Drawable> getFillShortcutIconConsumer(ShortcutIcon icon, Launcher launcher) {
        return new ShortcutInfoFillIconConsumer(this, icon, launcher);
    }

    public void _lambda$getFillShortcutIconConsumer$0$ShortcutInfo(ShortcutIcon icon, Launcher launcher, android.graphics.drawable.Drawable drawable) {
        if (launcher != null && launcher.isDestroyed()) {
            return;
        }
        icon.setIconImageView(drawable, null);
    }

    public ShortcutIcon getBuddyIconView() {
        return this.mBuddyIconView;
    }

    /** Checked in multi-select; the icon shows it as activated. */
    public void setIsChecked(boolean isChecked) {
        this.mIsChecked = isChecked;
        if (this.mBuddyIconView != null) {
            this.mBuddyIconView.setActivated(isChecked);
        }
    }

    public ComponentName getTargetComponent() {
        return getComponentName();
    }

    public boolean isChecked() {
        return this.mIsChecked;
    }

    public void setBuddyIconView(ShortcutIcon icon) {
        this.mBuddyIconView = icon;
    }
}
