package com.miui.home.recents;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.internal.util.State;
import com.android.internal.util.StateMachine;

/**
 * The states of one gesture on the gesture bar, fed by NavStubView's messages: 1 finger down,
 * 2 the finger passed the drag threshold, 3 moved, 4 to 10 the kinds of finger-up, 11 the recents
 * screen is ready, 12 the wait for it timed out.
 */
public class GestureStateMachine extends StateMachine {
    static final int MSG_DOWN_ON_HOME = 1;
    static final int MSG_DOWN_ON_APP = 13;
    final NavStubView mNavStubView;
    final State mIdleState = new IdleState();
    final HomeHoldState mHomeHoldState = new HomeHoldState(this);
    final HalfHomeHoldState mHalfHomeHoldState = new HalfHomeHoldState(this);
    final HomeDragState mHomeDragState = new HomeDragState(this);
    final AppWaitToDragState mAppWaitToDragState = new AppWaitToDragState(this);
    final HalfAppWaitToDragState mHalfAppWaitToDragState = new HalfAppWaitToDragState(this);
    final RecentsDragState mRecentsDragState = new RecentsDragState(this);
    final RecentsHoldState mRecentsHoldState = new RecentsHoldState(this);
    final HalfAppToRecentsDragState mHalfAppToRecentsDragState = new HalfAppToRecentsDragState(this);

    public GestureStateMachine(NavStubView navStubView, Looper looper) {
        super("GestureStateMachine", looper);
        this.mNavStubView = navStubView;
        addState(this.mIdleState);
        addState(this.mHomeHoldState, this.mIdleState);
        addState(this.mHalfHomeHoldState, this.mIdleState);
        addState(this.mHomeDragState, this.mIdleState);
        addState(this.mAppWaitToDragState, this.mIdleState);
        addState(this.mHalfAppWaitToDragState, this.mIdleState);
        addState(this.mRecentsDragState, this.mIdleState);
        addState(this.mRecentsHoldState, this.mIdleState);
        addState(this.mHalfAppToRecentsDragState, this.mIdleState);
        setInitialState(this.mIdleState);
        start();
    }

    void showLog(String msg) {
        Log.d("GestureStateMachine", msg);
    }

    /** The states drop a pending message (the base's is for subclasses only). */
    void removeMessages(long what) {
        super.removeMessages((int) what);
    }

    /**
     * Between gestures; a finger down picks the first state: home, or an app (half of a split
     * screen when one is up). Every state returns here on the next finger down.
     */
    class IdleState extends State {
        @Override
        public boolean processMessage(Message msg) {
            boolean halfSplit = GestureSoscController.getInstance().isHalfSplitMode();
            if (msg.what == MSG_DOWN_ON_HOME) {
                transitionTo(halfSplit ? mHalfHomeHoldState : mHomeHoldState);
            } else if (msg.what == MSG_DOWN_ON_APP) {
                transitionTo(halfSplit ? mHalfAppWaitToDragState : mAppWaitToDragState);
            }
            return true;
        }
    }
}
