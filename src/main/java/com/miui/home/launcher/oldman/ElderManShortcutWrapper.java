package com.miui.home.launcher.oldman;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherModel;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/**
 * What the elderly mode adds to a contact shortcut: it stays off the dock, and a contact without
 * a photo shows a coloured head with its first letter. Each such head holds a number that picks
 * its colour, kept in the shortcut's intent and freed when the shortcut goes.
 */
public class ElderManShortcutWrapper {
    static final String EXTRA_IS_ELDERLY_MAN_SHORTCUT = "is_elderly_man_shortcut";
    static final String EXTRA_IS_DEFAULT_HEAD = "is_default_head";
    static final String EXTRA_PORTRAIT_NUM = "contact_default_portrait_num";
    private static final int[] PORTRAIT_COLORS = {0xFF4CAF50, 0xFF2196F3, 0xFFFF9800, 0xFF9C27B0, 0xFFF44336, 0xFF009688};
    private static final int PORTRAIT_SIZE = 144;
    private static final Set<Integer> sUsedPortraitNums = new HashSet<>();
    private final ShortcutInfo mInfo;

    public ElderManShortcutWrapper(ShortcutInfo info) {
        this.mInfo = info;
    }

    private boolean getExtra(String name) {
        return mInfo.mIntent != null && mInfo.mIntent.getBooleanExtra(name, false);
    }

    private void putExtra(String name, boolean value) {
        if (mInfo.mIntent == null) {
            mInfo.mIntent = new Intent();
        }
        mInfo.mIntent.putExtra(name, value);
    }

    /** An elderly-mode contact stays on the quick-call screen, not in the dock. */
    public boolean canAcceptByHotSeats() {
        return !getExtra(EXTRA_IS_ELDERLY_MAN_SHORTCUT);
    }

    public boolean isUseContactColorizedPortrait() {
        return getExtra(EXTRA_IS_DEFAULT_HEAD);
    }

    public void setIsElderlyManShortcut(boolean isElderlyManShortcut) {
        putExtra(EXTRA_IS_ELDERLY_MAN_SHORTCUT, isElderlyManShortcut);
    }

    public void setUseContactColorizedPortrait(boolean use) {
        putExtra(EXTRA_IS_DEFAULT_HEAD, use);
    }

    /** Makes the coloured head off the main thread and hands it to the consumer. */
    public void getIconAsync(Consumer<Drawable> consumer) {
        AsyncTaskExecutorHelper.execParallel(new ElderManIconAsyncFunction(this), consumer, null);
    }

    /** The coloured head: a circle of the colour of the shortcut's number, with the title's first letter. */
    public Drawable onIconAsyncDone(Void unused) {
        int num = obtainColorizedPortraitNum();
        Bitmap bitmap = Bitmap.createBitmap(PORTRAIT_SIZE, PORTRAIT_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(PORTRAIT_COLORS[num % PORTRAIT_COLORS.length]);
        canvas.drawCircle(PORTRAIT_SIZE / 2f, PORTRAIT_SIZE / 2f, PORTRAIT_SIZE / 2f, paint);
        CharSequence title = mInfo.mTitle;
        if (title != null && title.length() > 0) {
            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(PORTRAIT_SIZE / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(title.subSequence(0, 1).toString(), PORTRAIT_SIZE / 2f, PORTRAIT_SIZE / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
        return new BitmapDrawable(Application.getInstance().getResources(), bitmap);
    }

    /** The shortcut's number, or the lowest free one, which is then kept in its intent and row. */
    private int obtainColorizedPortraitNum() {
        synchronized (sUsedPortraitNums) {
            int num = mInfo.mIntent == null ? -1 : mInfo.mIntent.getIntExtra(EXTRA_PORTRAIT_NUM, -1);
            if (num < 0) {
                num = 0;
                while (sUsedPortraitNums.contains(num)) {
                    num++;
                }
                if (mInfo.mIntent == null) {
                    mInfo.mIntent = new Intent();
                }
                mInfo.mIntent.putExtra(EXTRA_PORTRAIT_NUM, num);
                if (mInfo.id != -1) {
                    LauncherModel.updateItemInDatabase(Application.getInstance(), mInfo);
                }
            }
            sUsedPortraitNums.add(num);
            return num;
        }
    }

    /** Frees the shortcut's number for another contact. */
    public void releaseColorizedPortraitNum(Launcher launcher) {
        synchronized (sUsedPortraitNums) {
            if (mInfo.mIntent == null || !mInfo.mIntent.hasExtra(EXTRA_PORTRAIT_NUM)) {
                return;
            }
            sUsedPortraitNums.remove(mInfo.mIntent.getIntExtra(EXTRA_PORTRAIT_NUM, -1));
            mInfo.mIntent.removeExtra(EXTRA_PORTRAIT_NUM);
            if (mInfo.id != -1 && launcher != null) {
                LauncherModel.updateItemInDatabase(launcher, mInfo);
            }
        }
    }

    public void onRemovedFromLauncher(Launcher launcher) {
        releaseColorizedPortraitNum(launcher);
    }
}
