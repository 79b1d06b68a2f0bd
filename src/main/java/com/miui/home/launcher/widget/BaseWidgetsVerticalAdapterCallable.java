/*
 * Adapts a call to a Callable: call() runs _lambda$onBindViewHolder$2$BaseWidgetsVerticalAdapter
 * on the adapter held in f$0, passes it the ItemInfo held in f$1, and returns that method's result
 * unchanged.
 */
package com.miui.home.launcher.widget;

import com.miui.home.launcher.ItemInfo;

import java.util.concurrent.Callable;

public final /* synthetic */ class BaseWidgetsVerticalAdapterCallable implements Callable {
    private final /* synthetic */ BaseWidgetsVerticalAdapter f$0;
    private final /* synthetic */ ItemInfo f$1;

    public /* synthetic */ BaseWidgetsVerticalAdapterCallable(BaseWidgetsVerticalAdapter baseWidgetsVerticalAdapter, ItemInfo itemInfo) {
        this.f$0 = baseWidgetsVerticalAdapter;
        this.f$1 = itemInfo;
    }

    @Override
    public final Object call() {
        return this.f$0._lambda$onBindViewHolder$2$BaseWidgetsVerticalAdapter(this.f$1);
    }
}
