package com.miui.home.launcher;

/**
 * The app categories of the drawer as the model keeps them, handed to the model's database tasks
 * beside the app list; the tasks of this build read none of it.
 */
public class AllCategoryList {
}
