/*
 * Waits up to 500 ms after entry for message 11 before a half-app swipe starts dragging. While it
 * waits, it remembers the last message from 4 to 10. The timeout is message 12: enter() arms it
 * and message 11 cancels it. When 11 arrives, the remembered message is replayed, or the machine
 * moves to mHalfAppToRecentsDragState. If the timeout fires with a message remembered,
 * finishSoscRecentsActivityDirectly runs and a later 11 does nothing more.
 */
package com.miui.home.recents;

import android.os.Message;

import com.android.internal.util.State;

class HalfAppWaitToDragState extends State {

    /**
     * Holds the last message from 4 to 10 seen during this wait, or -1 if none.
     */
    private int mMsgUpType = -1;

    private boolean mFinishedOnTimeout = false;

    @Override
    public void enter() {
        gestureStateMachine.showLog("HalfAppWaitToDragState enter");
        mMsgUpType = -1;
        mFinishedOnTimeout = false;
        // Message 12 acts as the wait timeout
        gestureStateMachine.sendMessageDelayed(12, 500L);
    }

    HalfAppWaitToDragState(GestureStateMachine gestureStateMachine) {
        this.gestureStateMachine = gestureStateMachine;
    }

    final GestureStateMachine gestureStateMachine;

    @Override
    public boolean processMessage(Message msg) {
        gestureStateMachine.showLog("HalfAppWaitToDragState msg = " + msg.what);
        switch (msg.what) {
            case 11:
                // Cancelling before the flag check means a pending timeout cannot fire after 11,
                // even when the flag then ends processing.
                gestureStateMachine.removeMessages(12);
                if (mFinishedOnTimeout) {
                    break;
                }
                // Replay an up event that arrived while waiting
                if (mMsgUpType != -1) {
                    // Example: a remembered 9 moves the machine to mHalfAppToRecentsDragState and
                    // queues 3 then 9 for that state. A remembered 5 calls performHalfAppToHome
                    // with no transition.
                    switch (mMsgUpType) {
                        case 5:
                            gestureStateMachine.mNavStubView.performHalfAppToHome();
                            break;
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            gestureStateMachine.transitionTo(gestureStateMachine.mHalfAppToRecentsDragState);
                            gestureStateMachine.sendMessage(3);
                            gestureStateMachine.sendMessage(mMsgUpType);
                            break;
                        default:
                            // Messages 4 and 10 end here, with no replay.
                            gestureStateMachine.mNavStubView.finishSoscRecentsActivityDirectly();
                            break;
                    }
                } else {
                    gestureStateMachine.transitionTo(gestureStateMachine.mHalfAppToRecentsDragState);
                }
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                mMsgUpType = msg.what;
                break;
            case 12:
                if (mMsgUpType == -1) {
                    gestureStateMachine.transitionTo(gestureStateMachine.mHalfAppToRecentsDragState);
                } else {
                    // The timeout flag makes a later message 11 skip the replay above.
                    mFinishedOnTimeout = true;
                    gestureStateMachine.mNavStubView.finishSoscRecentsActivityDirectly();
                }
                break;
        }
        // Every message counts as handled.
        return true;
    }
}
