package com.miui.home.launcher.common;

import android.content.Intent;
import android.util.Log;

import com.miui.home.launcher.Application;

/**
 * After an unlock, asks the system updater app to show its dialog of a pending update (the app
 * shows it only when it has one).
 */
public class ShowUpdaterDialogRunnable implements Runnable {
    static final String UPDATER_PACKAGE = "com.android.updater";
    static final String ACTION_SHOW_DIALOG = "com.android.updater.action.SHOW_UPDATE_DIALOG";
    private final UnlockAnimationStateMachine mStateMachine;

    public ShowUpdaterDialogRunnable(UnlockAnimationStateMachine stateMachine) {
        this.mStateMachine = stateMachine;
    }

    @Override
    public void run() {
        Log.d("Launcher_UnlockAnimationStateMachine", "ask the updater for its dialog, state " + mStateMachine.mState);
        Application.getInstance().sendBroadcast(new Intent(ACTION_SHOW_DIALOG).setPackage(UPDATER_PACKAGE));
    }
}
