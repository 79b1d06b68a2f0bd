/*
 * A GestureStateMachine state that is entered once a dragged app comes to rest. Its enter and exit
 * calls bracket NavStubView's hold, so any transition out of the state undoes the hold. Moves,
 * flings and the other finger-up kinds are passed to NavStubView.
 */
package com.miui.home.recents;

import android.os.Message;

import com.android.internal.util.State;

/**
 * The finger rests after dragging an app up: recents is shown; moving again drags on, a release
 * stays in recents and a fling goes home.
 */
class RecentsHoldState extends State {
    final GestureStateMachine gestureStateMachine;

    RecentsHoldState(GestureStateMachine gestureStateMachine) {
        this.gestureStateMachine = gestureStateMachine;
    }

    @Override
    public void enter() {
        gestureStateMachine.showLog("RecentsHoldState enter");
        gestureStateMachine.mNavStubView.enterRecentsHoldState();
    }

    @Override
    public void exit() {
        gestureStateMachine.showLog("RecentsHoldState exit");
        gestureStateMachine.mNavStubView.exitRecentsHoldState();
    }

    @Override
    public boolean processMessage(Message msg) {
        gestureStateMachine.showLog("RecentsHoldState msg = " + msg.what);
        switch (msg.what) {
            // A move leaves the hold only once NavStubView no longer judges the finger to be at
            // rest. Otherwise the move is dropped and the state stays.
            case 3:
                if (!gestureStateMachine.mNavStubView.isToRecentsHoldState()) {
                    gestureStateMachine.transitionTo(gestureStateMachine.mRecentsDragState);
                }
                break;
            case 5:
                gestureStateMachine.mNavStubView.performRecentsToHome();
                break;
            // Every finger-up kind other than the fling settles in recents.
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                gestureStateMachine.mNavStubView.performRecentsRest(true);
                break;
            default:
                return false;
        }
        return true;
    }
}
