/*
 * Exposes the callback's first drag-to-screen step as a Function. Apply takes no meaningful input
 * and returns the callback method's result.
 */
package com.miui.home.launcher.overlay.assistant;

import java.util.function.Function;

public final class AssistantDragCallbackScreenFunction implements Function {

    private final AssistantDragCallback callback;

    public AssistantDragCallbackScreenFunction(AssistantDragCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object apply(Object unused) {
        // The cast to Void means only null is accepted; any other value fails with
        // ClassCastException.
        return callback._lambda$onDragToAssistantScreen$0$AssistantDragCallback((Void) unused);
    }
}
