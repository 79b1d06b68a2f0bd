package com.miui.home.launcher.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.home.R;

/**
 * The title bar of a launcher page (e.g. the widget picker), with a back button.
 */
public class LauncherActionBar extends LinearLayout {
    private TextView mTitle;

    public LauncherActionBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mTitle = findViewById(R.id.action_bar_title);
        findViewById(R.id.action_bar_back).setOnClickListener(new LauncherActionBarClickListener(this));
    }

    /** The back button leaves the page as the back key does. */
    public void _lambda$onFinishInflate$0$LauncherActionBar(View view) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    public void setTitle(int resId) {
        this.mTitle.setText(resId);
    }
}
