/*
 * Orders categories by ascending priority and breaks ties by ascending id; for example, priority 1
 * with id 5 sorts after priority 1 with id 3.
 */
package com.miui.home.launcher.allapps.category;

import java.util.Comparator;

public class CategoryInfoComparator implements Comparator<CategoryInfo> {
    @Override
    public int compare(CategoryInfo o1, CategoryInfo o2) {
        int result = Integer.compare(o1.getPriority(), o2.getPriority());
        if (result == 0) {
            result = Integer.compare(o1.getCategoryId(), o2.getCategoryId());
        }
        return result;
    }
}
