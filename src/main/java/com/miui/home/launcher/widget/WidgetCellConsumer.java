/*
 * Adapts WidgetCell._lambda$applyFromCellItem$1$WidgetCell to a Consumer of preview query results.
 * The view holder, item info and matrix are fixed at construction, and each accept call supplies
 * only the query result.
 */
package com.miui.home.launcher.widget;

import android.graphics.Matrix;

import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.WidgetPreviewLoader;

import java.util.function.Consumer;

public final /* synthetic */ class WidgetCellConsumer implements Consumer {
    private final /* synthetic */ WidgetCell f$0;
    private final /* synthetic */ WidgetsHorizontalAdapter.ViewHolder f$1;
    private final /* synthetic */ ItemInfo f$2;
    private final /* synthetic */ Matrix f$3;

    public /* synthetic */ WidgetCellConsumer(WidgetCell widgetCell, WidgetsHorizontalAdapter.ViewHolder viewHolder, ItemInfo itemInfo, Matrix matrix) {
        this.f$0 = widgetCell;
        this.f$1 = viewHolder;
        this.f$2 = itemInfo;
        this.f$3 = matrix;
    }

    @Override
    public final void accept(Object obj) {
        // The cast means any argument other than a WidgetPreviewLoader.QueryResult fails here with
        // a ClassCastException, before WidgetCell is reached.
        this.f$0._lambda$applyFromCellItem$1$WidgetCell(this.f$1, this.f$2, this.f$3, (WidgetPreviewLoader.QueryResult) obj);
    }
}
