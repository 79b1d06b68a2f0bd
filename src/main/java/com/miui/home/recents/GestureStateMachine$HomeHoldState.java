/*
 * Holds a swipe that began on the home screen, framed like HalfHomeHoldState but with quick-switch
 * handling when RecentsAndFSGestureUtils.isSupportQuickSwitchGesture() is true. Messages 4 to 10
 * end the gesture. 7, 9 and 10 may call startFirstTaskOrToHome, each needing more conditions than
 * the one before. Message 2 moves to mHomeDragState when isToHomeDragState() allows, and message 3
 * updates the hold.
 */
package com.miui.home.recents;

import android.os.Message;

import com.android.internal.util.State;
import com.miui.home.launcher.RecentsAndFSGestureUtils;

class HomeHoldState extends State {

    @Override
    public void enter() {
        gestureStateMachine.showLog("HomeHoldState enter");
        gestureStateMachine.mNavStubView.enterHomeHoldState();
    }

    @Override
    public void exit() {
        gestureStateMachine.showLog("HomeHoldState exit");
        gestureStateMachine.mNavStubView.exitHomeHoldState();
    }

    HomeHoldState(GestureStateMachine gestureStateMachine) {
        this.gestureStateMachine = gestureStateMachine;
    }

    final GestureStateMachine gestureStateMachine;

    @Override
    public boolean processMessage(Message msg) {
        gestureStateMachine.showLog("HomeHoldState msg = " + msg.what);
        switch (msg.what) {
            // 4, 5, 6 and 8 always go home, with or without quick-switch support.
            case 4:
            case 5:
            case 6:
            case 8:
                gestureStateMachine.mNavStubView.performHomeToHome();
                break;
            case 7:
                // Message 7 needs only quick-switch support. Message 9 also needs
                // canPerformQuickSwitch(), and message 10 adds isOverDistanceThread() as well.
                if (RecentsAndFSGestureUtils.isSupportQuickSwitchGesture()) {
                    gestureStateMachine.mNavStubView.startFirstTaskOrToHome();
                    break;
                }
                // Reached when quick switch is not supported.
                gestureStateMachine.mNavStubView.performHomeToHome();
                break;
            case 9:
                if (RecentsAndFSGestureUtils.isSupportQuickSwitchGesture() && gestureStateMachine.mNavStubView.canPerformQuickSwitch()) {
                    gestureStateMachine.mNavStubView.startFirstTaskOrToHome();
                    break;
                }
                gestureStateMachine.mNavStubView.performHomeToHome();
                break;
            case 10:
                // Example: if quick switch is supported and canPerformQuickSwitch() is true but
                // isOverDistanceThread() is false, the code skips the switch and falls to the
                // safe-area choice below.
                if (RecentsAndFSGestureUtils.isSupportQuickSwitchGesture() && gestureStateMachine.mNavStubView.canPerformQuickSwitch() && gestureStateMachine.mNavStubView.isOverDistanceThread()) {
                    gestureStateMachine.mNavStubView.startFirstTaskOrToHome();
                    break;
                }
                if (gestureStateMachine.mNavStubView.isSafeArea()) {
                    gestureStateMachine.mNavStubView.performHomeToHome();
                } else {
                    gestureStateMachine.mNavStubView.performHomeToRecents();
                }
                break;
            case 2:
                if (gestureStateMachine.mNavStubView.isToHomeDragState()) {
                    // Like HalfHomeHoldState: from home there is no app whose recents animation
                    // could be awaited, so the home screen is dragged.
                    gestureStateMachine.transitionTo(gestureStateMachine.mHomeDragState);
                }
                break;
            case 3:
                gestureStateMachine.mNavStubView.actionMoveHomeTaskHold();
                break;
        }
        // True for every message, so none is passed on.
        return true;
    }
}
