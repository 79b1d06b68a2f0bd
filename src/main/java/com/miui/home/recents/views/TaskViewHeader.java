/*
 * Holds the icon, title and lock views of a card's header, looked up by id once the layout is
 * inflated. bindToTask sets the title text, its description and the lock mark from the task;
 * onTaskDataLoaded then fills the icon from the package manager, and unbindFromTask drops the task
 * and clears the icon.
 */
package com.miui.home.recents.views;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.systemui.shared.recents.model.Task;
import com.miui.home.R;

/**
 * The row above a task card: the app's icon, its title and the lock mark.
 */
public class TaskViewHeader extends LinearLayout {
    ImageView mIconView;
    private TextView mTitleView;
    private ImageView mLockView;
    private Task mTask;

    public TaskViewHeader(Context context) {
        this(context, null);
    }

    public TaskViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bindToTask and the icon code use these views without null checks, so the inflated layout
        // must contain all three ids.
        this.mIconView = findViewById(R.id.task_header_icon);
        this.mTitleView = findViewById(R.id.task_header_title);
        this.mLockView = findViewById(R.id.task_header_lock);
    }

    public void bindToTask(Task task, boolean touchExplorationEnabled, boolean disabledInSafeMode) {
        this.mTask = task;
        this.mTitleView.setText(task.title);
        this.mTitleView.setContentDescription(task.titleDescription);
        showOrHideLockImageView(task.isLocked);
    }

    /** Loads the app's icon once the task's data is there. */
    public void onTaskDataLoaded() {
        // Does nothing before bindToTask or after unbindFromTask, since mTask is null then.
        if (this.mTask == null || this.mTask.key.getPackageName() == null) {
            return;
        }
        try {
            this.mIconView.setImageDrawable(getContext().getPackageManager().getApplicationIcon(this.mTask.key.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found clears the icon rather than leaving the previous
            // task's icon in place.
            this.mIconView.setImageDrawable(null);
        }
    }

    public void unbindFromTask(boolean touchExplorationEnabled) {
        this.mTask = null;
        this.mIconView.setImageDrawable(null);
    }

    public void showOrHideLockImageView(boolean isLocked) {
        this.mLockView.setVisibility(isLocked ? View.VISIBLE : View.GONE);
    }

    public void reset() {
        setAlpha(1.0f);
        setTranslationX(0.0f);
        setTranslationY(0.0f);
    }
}
