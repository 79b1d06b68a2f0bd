package com.miui.home.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view of an item on a screen: its icon above its title.
 */
public class ItemIcon extends LinearLayout {
    /** Told when the icon is slid up or down (the listener of the file of that name). */
    public interface OnSlideVerticallyListener extends com.miui.home.launcher.OnSlideVerticallyListener {
    }

    protected ImageView mIconImageView;
    protected TextView mTitle;
    protected final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ItemIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mIconImageView = new ImageView(context);
        mTitle = new TextView(context);
        mTitle.setSingleLine();
        mTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        mIconImageView.setId(com.miui.home.R.id.icon_icon);
        mTitle.setId(com.miui.home.R.id.icon_title);
        int iconSize = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(mIconImageView, new LayoutParams(iconSize, iconSize));
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The text of the message badge on the icon, or null without one. */
    public String getMessageText() {
        return null;
    }

    /** The message badge at the top right of the icon picture: a red mark with the count. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        String text = getMessageText();
        if (text != null) {
            float radius = mIconImageView.getWidth() / 8f;
            mMarkPaint.setColor(Color.RED);
            float cx = mIconImageView.getRight() - radius;
            float cy = mIconImageView.getTop() + radius;
            canvas.drawCircle(cx, cy, radius, mMarkPaint);
            if (!text.isEmpty()) {
                mMarkPaint.setColor(Color.WHITE);
                mMarkPaint.setTextAlign(Paint.Align.CENTER);
                mMarkPaint.setTextSize(radius * 1.4f);
                canvas.drawText(text, cx, cy + radius / 2, mMarkPaint);
            }
        }
    }

    public void setIcon(Drawable icon) {
        mIconImageView.setImageDrawable(icon);
    }

    /** The launcher resumed with the icon in view: an animated (MAML) icon plays again. */
    public void onResume() {
        com.miui.home.launcher.graphics.drawable.MamlCompat.onResume(mIconImageView.getDrawable());
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /** The dock list shows icons without their titles. */
    public void setIsHideTitle(boolean hide) {
        mTitle.setVisibility(hide ? GONE : VISIBLE);
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }
}
