/*
 * Clear button variant that sets its own icon and adds an icon clear animation after the base
 * animator setup. It clears by broadcasting a task manager clear intent.
 */
package com.miui.home.launcher.gadget;

import android.animation.Animator.AnimatorListener;
import android.content.Context;
import android.content.Intent;

public class NormalClearButton extends ClearButton {
    public NormalClearButton(Context context) {
        super(context);
    }

    void initClearIcon() {
        this.mClearIcon.setImageResource(2131231299);
    }

    protected void setButtonAniamtor(int mode, AnimatorListener endListener) {
        super.setButtonAniamtor(mode, endListener);
        // This runs after the base setup, so the icon animation comes on top of the button
        // animator.
        this.mClearIcon.setClearByAnimator();
    }

    void doClear() {
        // The intent names no package, so any receiver registered for this action may get it.
        Intent intent = new Intent("com.android.systemui.taskmanager.Clear");
        this.mContext.sendBroadcast(intent);
    }
}
