package com.miui.home.launcher.allapps.category;

import java.util.List;

/**
 * One file of assets/app_cate: the apps (by package) of a category, at a version of the list.
 */
public class AppCategoryJson {
    public int category;
    public int version;
    public List<String> packageNames;
}
