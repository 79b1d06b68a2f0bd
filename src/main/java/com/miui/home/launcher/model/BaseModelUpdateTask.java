package com.miui.home.launcher.model;

import android.os.Handler;
import android.os.Looper;

import com.miui.home.launcher.AllAppsList;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherAppWidgetInfo;
import com.miui.home.launcher.LauncherModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A change of the model worked out on the background thread (LauncherModel.enqueueModelUpdateTask);
 * what it finds is bound to the Launcher on the main thread.
 */
public abstract class BaseModelUpdateTask implements Runnable {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private LauncherModel mModel;
    private AllAppsList mAllAppsList;

    public void init(LauncherModel model, AllAppsList allAppsList) {
        mModel = model;
        mAllAppsList = allAppsList;
    }

    @Override
    public void run() {
        execute(mModel, mAllAppsList);
    }

    public abstract void execute(LauncherModel model, AllAppsList allAppsList);

    /** Runs the task on the main thread with the Launcher, when one is running. */
    protected void scheduleCallbackTask(LauncherCallbackTask task) {
        sMainHandler.post(() -> {
            Launcher launcher = Application.getLauncher();
            if (launcher != null) {
                task.execute(launcher);
            }
        });
    }

    /** The widgets leave the screens (their ids and rows go too). */
    protected void bindAppWidgetRemoved(List<LauncherAppWidgetInfo> widgets) {
        if (widgets.isEmpty()) {
            return;
        }
        List<LauncherAppWidgetInfo> removed = new ArrayList<>(widgets);
        scheduleCallbackTask(launcher -> {
            for (LauncherAppWidgetInfo info : removed) {
                launcher.removeAppWidget(info);
            }
        });
    }

    /** The widgets' views are made again from their (re)bound ids. */
    protected void bindAppWidgetUpdated(List<LauncherAppWidgetInfo> widgets) {
        if (widgets.isEmpty()) {
            return;
        }
        List<LauncherAppWidgetInfo> updated = new ArrayList<>(widgets);
        scheduleCallbackTask(launcher -> launcher.bindAppWidgetUpdated(updated));
    }

    public interface LauncherCallbackTask {
        void execute(Launcher launcher);
    }
}
