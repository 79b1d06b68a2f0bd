package com.miui.home.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.home.R;

/**
 * The title bar of a launcher page (e.g. the widget picker).
 */
public class LauncherActionBar extends LinearLayout {
    private TextView mTitle;

    public LauncherActionBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mTitle = (TextView) findViewById(R.id.action_bar_title);
    }

    public void setTitle(int resId) {
        this.mTitle.setText(resId);
    }
}
