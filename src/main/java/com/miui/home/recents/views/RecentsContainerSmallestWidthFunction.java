/*
 * Exposes RecentsContainer's _lambda$onSmallestScreenWidthChanged$0$RecentsContainer as a Kotlin
 * Function0, so Kotlin code can invoke it with no arguments and receive its result.
 */
package com.miui.home.recents.views;

import kotlin.jvm.functions.Function0;

public final class RecentsContainerSmallestWidthFunction implements Function0 {
    private final RecentsContainer container;

    public RecentsContainerSmallestWidthFunction(RecentsContainer container) {
        this.container = container;
    }

    @Override
    public final Object invoke() {
        return container._lambda$onSmallestScreenWidthChanged$0$RecentsContainer();
    }
}
