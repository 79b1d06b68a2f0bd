/*
 * Declares the binder-facing contract for driving a split-screen session: starting tasks, intents
 * and shortcuts into stage positions, changing the ratio and divider, removing tasks, reporting
 * gestures and registering listeners. Because it extends IInterface and every method throws
 * RemoteException, a caller may be talking to an implementation in another process and must handle
 * a failed call. Paired start methods differ only in how the transition travels: a Parcelable
 * remote transition, or a RemoteAnimationAdapter in the WithLegacyTransition variants.
 */
package com.android.wm.shell.sosc;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.UserHandle;
import android.view.RemoteAnimationAdapter;
import android.view.RemoteAnimationTarget;
import android.window.RemoteTransition;

public interface ISoScSplitScreen extends IInterface {
    void exitSplitScreen(int taskId) throws RemoteException;

    Bundle getSoScSplitInfo() throws RemoteException;

    void onGestureEnd(int stage) throws RemoteException;

    void onGestureStart(int stage) throws RemoteException;

    /**
     * Returns its own array of animation targets, which need not be the array passed in, so
     * callers use the result rather than the argument.
     */
    RemoteAnimationTarget[] onGoingToRecentsLegacy(RemoteAnimationTarget[] apps) throws RemoteException;

    void onRecentsGestureEnd(int taskId, boolean canceled) throws RemoteException;

    RemoteAnimationTarget[] onStartingSplitLegacy(RemoteAnimationTarget[] apps) throws RemoteException;

    /**
     * Callbacks reach the registered listener through ISoScSplitScreenListener, whose proxy sends
     * each one as a one-way transaction, so the implementation never waits on the listener.
     */
    void registerSoScSplitScreenListener(ISoScSplitScreenListener listener) throws RemoteException;

    void removeTaskFromSplit(int taskId) throws RemoteException;

    void removeTaskFromStage(int taskId, int stage) throws RemoteException;

    void setSplitRatio(float ratio) throws RemoteException;

    void snapSplitToNextRatio(int direction) throws RemoteException;

    void startIntent(PendingIntent pendingIntent, Intent fillInIntent, int position, Bundle options) throws RemoteException;

    /**
     * Each two-app starter takes a separate options bundle for each side, plus the split position
     * and ratio to apply when the pair is launched.
     */
    void startIntentAndTask(PendingIntent pendingIntent, Bundle options1, int taskId, Bundle options2, int splitPosition, float splitRatio, Parcelable remoteTransition) throws RemoteException;

    void startIntentAndTaskWithLegacyTransition(PendingIntent pendingIntent, Bundle options1, int taskId, Bundle options2, int splitPosition, float splitRatio, RemoteAnimationAdapter adapter) throws RemoteException;

    void startIntents(PendingIntent pendingIntent1, Bundle options1, PendingIntent pendingIntent2, Bundle options2, int splitPosition, float splitRatio, Parcelable remoteTransition) throws RemoteException;

    void startIntentsWithLegacyTransition(PendingIntent pendingIntent1, Bundle options1, PendingIntent pendingIntent2, Bundle options2, int splitPosition, float splitRatio, RemoteAnimationAdapter adapter) throws RemoteException;

    void startShortcut(String packageName, String shortcutId, int position, Bundle options, UserHandle user) throws RemoteException;

    void startShortcutAndTask(ShortcutInfo shortcutInfo, Bundle options1, int taskId, Bundle options2, int splitPosition, float splitRatio, Parcelable remoteTransition) throws RemoteException;

    void startShortcutAndTaskWithLegacyTransition(ShortcutInfo shortcutInfo, Bundle options1, int taskId, Bundle options2, int splitPosition, float splitRatio, RemoteAnimationAdapter adapter) throws RemoteException;

    /**
     * Unlike the other two-intent starters, this one takes a single shared options bundle and a
     * typed RemoteTransition, with no position or ratio.
     */
    void startSplitWithIntentsForMiui(PendingIntent pendingIntent1, PendingIntent pendingIntent2, Bundle options, RemoteTransition remoteTransition) throws RemoteException;

    void startTask(int taskId, int position, Bundle options) throws RemoteException;

    void startTasks(int taskId1, Bundle options1, int taskId2, Bundle options2, int splitPosition, float splitRatio, Parcelable remoteTransition) throws RemoteException;

    void startTasksWithLegacyTransition(int taskId1, Bundle options1, int taskId2, Bundle options2, int splitPosition, float splitRatio, RemoteAnimationAdapter adapter) throws RemoteException;

    void unregisterSoScSplitScreenListener(ISoScSplitScreenListener listener) throws RemoteException;

    void updateDividerFixedState(boolean fixed) throws RemoteException;
}
