/*
 * Raw Consumer fixed to one width and height: for each TaskViewThumbnail it receives, it calls the
 * static TaskView._lambda$onSizeChanged$1 with those sizes, so one instance can serve many
 * thumbnails.
 */
package com.miui.home.recents.views;

import java.util.function.Consumer;

public final class TaskViewSizeChangedConsumer implements Consumer {
    private final int width;
    private final int height;

    public TaskViewSizeChangedConsumer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void accept(Object thumbnail) {
        TaskView._lambda$onSizeChanged$1(width, height, (TaskViewThumbnail) thumbnail);
    }
}
