/*
 * Keeps per-store counters and a set of deleted package names in one of two
 * SharedPreferencesWrapper stores, chosen by the version string each method is given. Every method
 * first calls getSP and then reads or writes a single key. A caller must therefore pass the same
 * version string to the setter and to the getter to see the same value.
 */
package com.miui.msa.internal.preinstall.v2.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FolderUtils {

    private static SharedPreferencesWrapper mSPRecommend = new SharedPreferencesWrapper("pre_install_recommend");
    private static SharedPreferencesWrapper mSPHot = new SharedPreferencesWrapper("pre_install_hot");

    /**
     * Only the one version string matched here selects the recommend store; any other value, null
     * included, selects the hot store.
     */
    private static SharedPreferencesWrapper getSP(String hmsVersion) {
        if (TextUtils.equals(hmsVersion, "1.32.5.1")) {
            return mSPRecommend;
        } else {
            return mSPHot;
        }
    }

    public static void putInitCount(String hmsVersion, int value) {
        SharedPreferencesWrapper sp = getSP(hmsVersion);
        sp.putInt("key_init_count", value);
    }

    public static int getInitCount(String hmsVersion) {
        SharedPreferencesWrapper sp = getSP(hmsVersion);
        // A result of -1 means no init count was ever stored in this store.
        return sp.getInt("key_init_count", -1);
    }

    public static void addInstallCount(String hmsVersion) {
        SharedPreferencesWrapper sp = getSP(hmsVersion);
        // A missing count reads as 0, so the first call stores 1.
        int value = sp.getInt("key_install_count", 0);
        sp.putInt("key_install_count", value + 1);
    }

    public static int getInstallCount(String hmsVersion) {
        SharedPreferencesWrapper sp = getSP(hmsVersion);
        return sp.getInt("key_install_count", 0);
    }

    public static void addDeleteCount(String hmsVersion) {
        SharedPreferencesWrapper sp = getSP(hmsVersion);
        int value = sp.getInt("key_delete_count", 0);
        sp.putInt("key_delete_count", value + 1);
    }

    public static int getDeleteCount(String hmsVersion) {
        SharedPreferencesWrapper sp = getSP(hmsVersion);
        return sp.getInt("key_delete_count", 0);
    }

    public static void addDeletePackage(String hmsVersion, String packageName) {
        SharedPreferencesWrapper sp = getSP(hmsVersion);
        HashSet<String> set = (HashSet<String>) sp.getStringSet("key_delete_package", new HashSet<String>());
        // A package already in the set is skipped, so a duplicate causes no write.
        if(null != set && !set.contains(packageName)) {
            set.add(packageName);
            sp.putStringSet("key_delete_package", set);
        }
    }

    public static List<String> getDeletePackages(String hmsVersion) {
        SharedPreferencesWrapper sp = getSP(hmsVersion);
        HashSet<String> set = (HashSet<String>) sp.getStringSet("key_delete_package", new HashSet<String>());
        if(null != set) {
            // Copies the set into a new list, in HashSet iteration order rather than insertion
            // order.
            return new ArrayList<>(set);
        }
        return null;
    }
}
