/*
 * Applies an upgrade to each MaMlWidgetInfo it is given. It holds a dimension, maml string, path
 * string and Launcher fixed at construction, and accept passes them with the received widget info
 * to a static AssistantInstallCallback method.
 */
package com.miui.home.launcher.overlay.assistant;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.maml.MaMlWidgetInfo;

import java.util.function.Consumer;

public final class AssistantInstallCallbackUpgrade5Consumer implements Consumer {

    private final int dimension;

    private final String maml;

    private final String path;

    private final Launcher launcher;

    public AssistantInstallCallbackUpgrade5Consumer(int dimension, String maml, String path, Launcher launcher) {
        this.dimension = dimension;
        this.maml = maml;
        this.path = path;
        this.launcher = launcher;
    }

    @Override
    public final void accept(Object widgetInfo) {
        // The argument order differs from the field order in the other upgrade consumer: dimension
        // comes first, then maml, path and launcher. A non-MaMlWidgetInfo argument throws
        // ClassCastException here.
        AssistantInstallCallback._lambda$upgradeMaMl$5(dimension, maml, path, launcher, (MaMlWidgetInfo) widgetInfo);
    }
}
