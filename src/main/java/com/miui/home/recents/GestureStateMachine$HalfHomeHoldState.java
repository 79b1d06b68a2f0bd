/*
 * Holds a swipe that began on the home screen. enter() and exit() bracket the state with
 * enterHomeHoldState and exitHomeHoldState on mNavStubView. Message 3 updates the hold, and
 * message 2 moves to mHomeDragState once isToHomeDragState() is true. Messages 4 to 10 end the
 * gesture through performHomeToHome, except 10, which chooses by isSafeArea().
 */
package com.miui.home.recents;

import android.os.Message;

import com.android.internal.util.State;

class HalfHomeHoldState extends State {

    @Override
    public void enter() {
        gestureStateMachine.showLog("HalfHomeHoldState enter");
        gestureStateMachine.mNavStubView.enterHomeHoldState();
    }

    @Override
    public void exit() {
        gestureStateMachine.showLog("HalfHomeHoldState exit");
        gestureStateMachine.mNavStubView.exitHomeHoldState();
    }

    HalfHomeHoldState(GestureStateMachine gestureStateMachine) {
        this.gestureStateMachine = gestureStateMachine;
    }

    final GestureStateMachine gestureStateMachine;

    @Override
    public boolean processMessage(Message msg) {
        gestureStateMachine.showLog("HalfHomeHoldState msg = " + msg.what);
        switch (msg.what) {
            case 4:
            case 5:
            case 6:
            case 8:
                gestureStateMachine.mNavStubView.performHomeToHome();
                break;
            // 7 and 9 keep their own cases but act like 4, 5, 6 and 8; this state has no
            // quick-switch branch.
            case 7:
                gestureStateMachine.mNavStubView.performHomeToHome();
                break;
            case 9:
                gestureStateMachine.mNavStubView.performHomeToHome();
                break;
            case 10:
                // Inside the safe area the swipe returns home; outside it, performHomeToRecents
                // opens recents.
                if (gestureStateMachine.mNavStubView.isSafeArea()) {
                    gestureStateMachine.mNavStubView.performHomeToHome();
                } else {
                    gestureStateMachine.mNavStubView.performHomeToRecents();
                }
                break;
            case 2:
                // The check runs again on each message 2, so the hold lasts until it first reports
                // true.
                if (gestureStateMachine.mNavStubView.isToHomeDragState()) {
                    gestureStateMachine.transitionTo(gestureStateMachine.mHomeDragState);
                }
                break;
            case 3:
                gestureStateMachine.mNavStubView.actionMoveHomeTaskHold();
                break;
        }
        return true;
    }
}
