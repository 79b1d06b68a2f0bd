package com.miui.home.recents;

import android.os.Message;

import com.android.internal.util.State;

/**
 * Dragging one half of a half-split screen up: a fling sends it home, any other release opens
 * recents beside the other half.
 */
class HalfAppToRecentsDragState extends State {
    final GestureStateMachine gestureStateMachine;

    HalfAppToRecentsDragState(GestureStateMachine gestureStateMachine) {
        this.gestureStateMachine = gestureStateMachine;
    }

    @Override
    public boolean processMessage(Message msg) {
        gestureStateMachine.showLog("HalfAppToRecentsDragState msg = " + msg.what);
        switch (msg.what) {
            case 3:
                gestureStateMachine.mNavStubView.actionMoveRecentsDrag();
                break;
            case 5:
                gestureStateMachine.mNavStubView.performHalfAppToHome();
                break;
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                gestureStateMachine.mNavStubView.performRecentsRest(false);
                break;
            default:
                return false;
        }
        return true;
    }
}
