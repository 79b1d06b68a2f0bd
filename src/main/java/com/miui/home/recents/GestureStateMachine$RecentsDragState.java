/*
 * Drives recents while a swipe drags it. Message 3 updates the drag and message 5 ends it with
 * performRecentsToHome. The other codes from 4 to 10 end it with performRecentsRest(false).
 * Message 2 moves to mRecentsHoldState once isToRecentsHoldState() is true. The wait states enter
 * it and queue 3 before the remembered message, so a move is handled before the gesture ends.
 */
package com.miui.home.recents;

import android.os.Message;

import com.android.internal.util.State;

class RecentsDragState extends State {

    RecentsDragState(GestureStateMachine gestureStateMachine) {
        this.gestureStateMachine = gestureStateMachine;
    }

    final GestureStateMachine gestureStateMachine;

    @Override
    public boolean processMessage(Message msg) {
        gestureStateMachine.showLog("RecentsDragState msg=" + msg.what);
        switch (msg.what) {
            case 3:
                gestureStateMachine.mNavStubView.actionMoveRecentsDrag();
                break;
            case 5:
                gestureStateMachine.mNavStubView.performRecentsToHome();
                break;
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                gestureStateMachine.mNavStubView.performRecentsRest(false);
                break;
            case 2:
                if (gestureStateMachine.mNavStubView.isToRecentsHoldState()) {
                    gestureStateMachine.transitionTo(gestureStateMachine.mRecentsHoldState);
                }
                break;
        }
        return true;
    }
}
