package com.miui.home.launcher.model;

import com.miui.home.launcher.AllAppsList;
import com.miui.home.launcher.AllCategoryList;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherModel;
import com.miui.home.launcher.maml.MaMlWidgetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A model task that first works on the database (executeDatabase, on the background thread) and
 * then, when that found something, binds it (execute).
 */
public abstract class DatabaseUpdateTask extends BaseModelUpdateTask {
    private final AllCategoryList mAllCategoryList = new AllCategoryList();
    private LauncherModel mModel;
    private AllAppsList mAllAppsList;

    @Override
    public void init(LauncherModel model, AllAppsList allAppsList) {
        super.init(model, allAppsList);
        mModel = model;
        mAllAppsList = allAppsList;
    }

    @Override
    public void run() {
        if (executeDatabase(mModel, mAllAppsList, mAllCategoryList)) {
            execute(mModel, mAllAppsList);
        }
    }

    /** True when execute should bind what was found. */
    public abstract boolean executeDatabase(LauncherModel model, AllAppsList allAppsList, AllCategoryList allCategoryList);

    /**
     * The MAML widgets (rows read again from the database) leave the screens and the database;
     * then onRemoved runs on the main thread.
     */
    protected void bindMamlWidgetRemoved(List<MaMlWidgetInfo> widgets, Runnable onRemoved) {
        List<MaMlWidgetInfo> removed = new ArrayList<>(widgets);
        scheduleCallbackTask(launcher -> {
            for (MaMlWidgetInfo info : removed) {
                MaMlWidgetInfo shown = findShown(launcher, info.id);
                if (shown != null) {
                    shown.deleteWidgetWay = info.deleteWidgetWay;
                    launcher.removeMaMl(shown);
                } else {
                    LauncherModel.deleteItemFromDatabase(launcher, info);
                }
            }
            if (onRemoved != null) {
                onRemoved.run();
            }
        });
    }

    private static MaMlWidgetInfo findShown(Launcher launcher, long id) {
        for (MaMlWidgetInfo info : launcher.getMaMlItems()) {
            if (info.id == id) {
                return info;
            }
        }
        return null;
    }
}
