package com.miui.home.launcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.miui.home.recents.util.PairUtils;

/**
 * Two apps shown together in split screen, as one item: the first app's shortcut carries the
 * launch intent, and the intent names the second app ("app_pair_package_name", "app_pair_user_id").
 * A single task gives a pair with no second app.
 */
public class PairShortcutInfo extends ShortcutInfo {
    private final ShortcutInfo mShortcutInfo1;
    private final ShortcutInfo mShortcutInfo2;

    public PairShortcutInfo(ShortcutInfo shortcutInfo1, ShortcutInfo shortcutInfo2) {
        this.mShortcutInfo1 = shortcutInfo1;
        this.mShortcutInfo2 = shortcutInfo2;
        this.itemType = shortcutInfo1.itemType;
        this.user = shortcutInfo1.user;
        this.mIconDrawable = shortcutInfo1.getIconDrawable();
        this.mIntent = shortcutInfo1.getIntent() == null ? null : new Intent(shortcutInfo1.getIntent());
        if (shortcutInfo2 != null) {
            PairUtils.initAppPairIntent(this.mIntent, shortcutInfo2.getPackageName(), shortcutInfo2.getUserId());
        }
        this.mTitle = getPairName(Application.getInstance());
    }

    public ShortcutInfo getShortcutInfo1() {
        return this.mShortcutInfo1;
    }

    public ShortcutInfo getShortcutInfo2() {
        return this.mShortcutInfo2;
    }

    public boolean hasPairApp() {
        return this.mShortcutInfo2 != null;
    }

    /** A pair with its second app starts both side by side, from a start view over the icon; a single app opens as any icon. */
    @Override
    public boolean handleClick(Launcher launcher, android.view.View view) {
        if (this.mShortcutInfo2 == null || this.mIntent == null) {
            return false;
        }
        com.miui.home.launcher.view.AppPairStartView startView = new com.miui.home.launcher.view.AppPairStartView(launcher);
        android.graphics.Rect rect = launcher.getDragLayer().getDescendantRect(view);
        startView.setTranslationX(rect.left);
        startView.setTranslationY(rect.top);
        launcher.getDragLayer().addView(startView, new DragLayer.LayoutParams(rect.width(), rect.height()));
        startView.initView(this);
        return true;
    }

    /** The pair's icon: both apps' icons side by side on the pair background; null without both icons. */
    public Bitmap getPairBitmap() {
        if (this.mShortcutInfo2 == null) {
            return null;
        }
        Context context = Application.getInstance();
        return PairUtils.createPairBitmap(context.getDrawable(R.drawable.pair_icon_background), this.mShortcutInfo1.getIconDrawable(), this.mShortcutInfo2.getIconDrawable());
    }

    /** Both apps' titles joined by " | "; the first app's title alone without a second app. */
    public String getPairName(Context context) {
        CharSequence title1 = this.mShortcutInfo1.getTitle();
        if (this.mShortcutInfo2 == null) {
            return title1 == null ? null : title1.toString();
        }
        return TextUtils.concat(title1 == null ? "" : title1, " | ", this.mShortcutInfo2.getTitle() == null ? "" : this.mShortcutInfo2.getTitle()).toString();
    }
}
