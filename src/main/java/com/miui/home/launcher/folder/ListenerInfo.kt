package com.miui.home.launcher.folder

/** Marks the big folder icons, whose preview is a grid of the folder's first apps. */
interface ListenerInfo
