package com.miui.home.launcher;

import android.content.Context;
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
