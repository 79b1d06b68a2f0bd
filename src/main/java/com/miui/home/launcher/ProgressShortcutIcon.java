package com.miui.home.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.miui.maml.component.MamlView;

/**
 * The icon of an app in download: the part of the picture still to come is shaded, and the title
 * shows the percent. A theme's MAML progress animation, when one plays over the icon, reports the
 * percent it shows through its commands.
 */
public class ProgressShortcutIcon extends ShortcutIcon {
    private final MamlView.OnExternCommandListener mCommandListener;
    private final Paint mShadePaint = new Paint();
    private int mPercent = -1;

    public ProgressShortcutIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCommandListener = new ProgressShortcutIconCommandListener(this);
        mShadePaint.setColor(Color.argb(128, 0, 0, 0));
    }

    public static ProgressShortcutIcon fromInfo(Context context, ShortcutInfo info, IconCache iconCache) {
        ProgressShortcutIcon icon = new ProgressShortcutIcon(context, null);
        bindInfo(icon, context, info, iconCache);
        if (info instanceof com.miui.home.launcher.progress.ProgressShortcutInfo) {
            ((com.miui.home.launcher.progress.ProgressShortcutInfo) info).fillShortcutIcon(icon, null, null);
        }
        return icon;
    }

    /** The percent done (0 to 100), or -1 for a state without one. */
    public void setProgress(int percent) {
        mPercent = percent;
        CharSequence title = ((ShortcutInfo) getTag()).mTitle;
        mTitle.setText(percent >= 0 ? percent + "%" : title);
        invalidate();
    }

    public int getProgress() {
        return mPercent;
    }

    /** "progress" with the percent the animation shows. */
    public void _lambda$new$1$ProgressShortcutIcon(String command, Double value, String extra) {
        if ("progress".equals(command) && value != null) {
            setProgress((int) Math.round(value));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPercent >= 0 && mPercent < 100) {
            float shaded = mIconImageView.getHeight() * (100 - mPercent) / 100f;
            canvas.drawRect(mIconImageView.getLeft(), mIconImageView.getTop(), mIconImageView.getRight(), mIconImageView.getTop() + shaded, mShadePaint);
        }
    }
}
