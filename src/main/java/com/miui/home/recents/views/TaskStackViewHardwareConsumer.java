/*
 * Raw Consumer that casts each object it receives to TaskViewThumbnail and passes it to
 * TaskStackView's _lambda$setAllThumbnailViewHardware$0$TaskStackView.
 */
package com.miui.home.recents.views;

import java.util.function.Consumer;

public final class TaskStackViewHardwareConsumer implements Consumer {
    private final TaskStackView view;

    public TaskStackViewHardwareConsumer(TaskStackView view) {
        this.view = view;
    }

    @Override
    public final void accept(Object thumbnail) {
        view._lambda$setAllThumbnailViewHardware$0$TaskStackView((TaskViewThumbnail) thumbnail);
    }
}
