package com.miui.home.launcher.bigicon

/** Where a resized icon goes: its cell, span and screen (-1 for a new screen), item and icon type. */
data class BigIconPositionInfo(
    val cellX: Int,
    val cellY: Int,
    val spanX: Int,
    val spanY: Int,
    val screenId: Long,
    val itemType: Int,
    val iconType: Int
)
