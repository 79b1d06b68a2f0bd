package com.miui.home.launcher.util.noword

import com.miui.home.launcher.common.Utilities

/** Whether the home screen hides the labels of its icons (no-word mode). */
val isNoWordModel: Boolean
    get() = Utilities.isNoWordModel()
