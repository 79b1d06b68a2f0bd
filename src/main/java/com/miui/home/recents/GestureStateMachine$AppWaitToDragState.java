/*
 * Waits up to 800 ms after entry for message 11 before a swipe from an app starts dragging
 * recents. While it waits, it remembers the last message from 4 to 10. enter() clears the state
 * for this wait and arms the timeout, which is message 12. processMessage then acts on whichever
 * of 11 or 12 comes first. If 11 comes first, the timeout is cancelled and the remembered message
 * is replayed, or the drag begins. If 12 comes first with nothing remembered, the machine moves to
 * mRecentsDragState; otherwise the recents activity is finished.
 */
package com.miui.home.recents;

import android.os.Message;

import com.android.internal.util.State;

class AppWaitToDragState extends State {
    /**
     * Holds the last message from 4 to 10 received during this wait, or -1 for none. A later one
     * overwrites an earlier one, so only the last is replayed.
     */
    private int mMsgUpType = -1;
    /**
     * Set when the timeout fires with a message remembered. A later message 11 then only calls
     * finishRecentsActivityDirectly.
     */
    private boolean hasBeenTimeout;

    @Override
    public void enter() {
        gestureStateMachine.showLog("AppWaitToDragState enter");
        // The same instance serves every entry, so values from a previous wait are cleared here.
        mMsgUpType = -1;
        hasBeenTimeout = false;
        // Message 12 acts as the wait timeout
        gestureStateMachine.sendMessageDelayed(12, 800L);
    }

    AppWaitToDragState(GestureStateMachine gestureStateMachine) {
        this.gestureStateMachine = gestureStateMachine;
        hasBeenTimeout = false;
    }

    final GestureStateMachine gestureStateMachine;

    @Override
    public boolean processMessage(Message msg) {
        gestureStateMachine.showLog("AppWaitToDragState msg=" + msg.what + ", mMsgUpType = " + mMsgUpType);
        switch (msg.what) {
            case 11:
                if (hasBeenTimeout) {
                    gestureStateMachine.mNavStubView.finishRecentsActivityDirectly();
                    break;
                }
                gestureStateMachine.removeMessages(12);
                // Replay an up event that arrived while waiting
                if (mMsgUpType != -1) {
                    // Example: if message 7 arrived during the wait, the machine moves to
                    // mRecentsDragState and queues 3 then 7. That state handles the move first,
                    // then maps 7 to performRecentsRest(false).
                    switch (mMsgUpType) {
                        case 5:
                            gestureStateMachine.mNavStubView.enableInputProxy();
                            gestureStateMachine.mNavStubView.performAppToHome();
                            break;
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            gestureStateMachine.mNavStubView.enableInputProxy();
                            gestureStateMachine.transitionTo(gestureStateMachine.mRecentsDragState);
                            gestureStateMachine.sendMessage(3);
                            gestureStateMachine.sendMessage(mMsgUpType);
                            break;
                        default:
                            // Messages 4 and 10 land here; they end the recents activity rather
                            // than being replayed.
                            gestureStateMachine.mNavStubView.finishRecentsActivityDirectly();
                            break;
                    }
                } else {
                    gestureStateMachine.transitionTo(gestureStateMachine.mRecentsDragState);
                    gestureStateMachine.mNavStubView.startToDragAnim();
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
                    gestureStateMachine.transitionTo(gestureStateMachine.mRecentsDragState);
                } else {
                    gestureStateMachine.mNavStubView.finishRecentsActivityDirectly();
                    hasBeenTimeout = true;
                }
                break;
        }
        // Returning true marks every message as handled here, including codes this switch ignores.
        return true;
    }
}
