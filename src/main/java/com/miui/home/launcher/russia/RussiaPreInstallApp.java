/*
 * Holds one preinstalled launcher entry as a package and class name, a bit-flag word and a click
 * timestamp; addFlag and removeFlag edit the flags, and resolve turns the entry into a
 * ContentValues row keyed package_name, class_name, click_time and flag.
 */
package com.miui.home.launcher.russia;

import android.content.ContentValues;

public class RussiaPreInstallApp {
    public int flags;
    public long clickTime;
    public String packageName;
    public String className;


    /**
     * With this constructor, flags and clickTime stay 0.
     */
    public RussiaPreInstallApp(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    public RussiaPreInstallApp(String packageName, String className, int flags, long clickTime) {
        this(packageName, className);
        this.flags = flags;
        this.clickTime = clickTime;
    }

    public boolean isApp() {
        // Tests bit 0x10 alone, so other set bits do not change the result; for example, flags
        // 0x50 gives true.
        return (flags & 0x10) == 0x10;
    }

    public boolean isInRussia() {
        return (flags & 0x40) == 0x40;
    }

    public void addFlag(int flag) {
        flags = (flags | flag);
    }

    public void removeFlag(int flag) {
        // Clears only the given bits and keeps the rest, so removing an unset bit changes nothing;
        // for example, 0x50 with flag 0x20 stays 0x50.
        flags = (flags & ~flag);
    }

    public ContentValues resolve() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("package_name", packageName);
        contentValues.put("class_name", className);
        contentValues.put("click_time", clickTime);
        contentValues.put("flag", flags);
        return contentValues;
    }

    @Override
    public String toString() {
        return "RussiaPreInstallApp{" +
                "packageName='" + packageName + '\'' +
                ", className='" + className + '\'' +
                ", clickTime=" + clickTime +
                ", flags=" + flags +
                '}';
    }
}
