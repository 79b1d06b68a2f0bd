package com.miui.home.launcher.commercial.recommend;

import com.miui.home.launcher.DragSource;

/** A folder's area of recommended apps; its apps may be dragged out into the folder. */
public interface RecommendScreen {
    DragSource getDragSource();
}
