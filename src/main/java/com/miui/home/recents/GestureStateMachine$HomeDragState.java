/*
 * A state of GestureStateMachine for a drag that began on the home screen. It hands each message
 * to a NavStubView action. Moves keep the drag going, and each finger-up kind from 4 to 10 ends in
 * going home, switching to the first task, or opening recents. The case that is chosen depends on
 * the quick-switch feature and on NavStubView's own checks. Messages it does not take fall through
 * to the parent IdleState.
 */
package com.miui.home.recents;

import android.os.Message;

import com.android.internal.util.State;
import com.miui.home.launcher.RecentsAndFSGestureUtils;

/**
 * Dragging from home past the threshold: the home screen follows the finger; a fling up goes
 * home, a pause opens recents, a sideways swipe switches to the previous app.
 */
class HomeDragState extends State {
    final GestureStateMachine gestureStateMachine;

    HomeDragState(GestureStateMachine gestureStateMachine) {
        this.gestureStateMachine = gestureStateMachine;
    }

    @Override
    public boolean processMessage(Message msg) {
        gestureStateMachine.showLog("HomeDragState msg = " + msg.what);
        switch (msg.what) {
            // Each move only updates the held drag; the state stays the same.
            case 3:
                gestureStateMachine.mNavStubView.actionMoveHomeTaskHold();
                break;
            case 7:
                // Without the quick-switch feature, this finger-up kind always goes home.
                if (RecentsAndFSGestureUtils.isSupportQuickSwitchGesture()) {
                    gestureStateMachine.mNavStubView.startFirstTaskOrToHome();
                } else {
                    gestureStateMachine.mNavStubView.performHomeToHome();
                }
                break;
            case 10:
                // Quick switch needs the feature, a task NavStubView says can be switched to, and
                // a distance it judges far enough. If any of these fails, the safe-area check
                // chooses home over recents.
                if (RecentsAndFSGestureUtils.isSupportQuickSwitchGesture() && gestureStateMachine.mNavStubView.canPerformQuickSwitch() && gestureStateMachine.mNavStubView.isOverDistanceThread()) {
                    gestureStateMachine.mNavStubView.startFirstTaskOrToHome();
                } else if (gestureStateMachine.mNavStubView.isSafeArea()) {
                    gestureStateMachine.mNavStubView.performHomeToHome();
                } else {
                    gestureStateMachine.mNavStubView.performHomeToRecents();
                }
                break;
            // All the other finger-up kinds simply go home.
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
                gestureStateMachine.mNavStubView.performHomeToHome();
                break;
            // Returning false passes the message to IdleState, so a new finger-down still starts a
            // new gesture.
            default:
                return false;
        }
        return true;
    }
}
