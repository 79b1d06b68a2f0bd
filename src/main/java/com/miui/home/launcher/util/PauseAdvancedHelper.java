/*
 * Asks the activity task manager to pause, or stop pausing, running tasks of a fixed list of video
 * and feed packages while music is playing. setPauseAdvanced filters by package and posts the work
 * to the UI-thread handler. The posted step checks AudioManager and calls invokeSetPauseAdvanced
 * only while the shared static flag is clear, until unSetPauseAdvanced clears it again. Both set
 * and unset work run from that handler in posting order.
 */
package com.miui.home.launcher.util;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.hideapi.ActivityTaskManagerExpose;
import com.miui.home.launcher.Application;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class PauseAdvancedHelper {
    private static final String TAG = "PauseAdvancedHelper";
    private static final List<String> NEED_PAUSE_ADVANCED_LIST = Arrays.asList("com.ss.android.ugc.aweme",
            "com.kuaishou.nebula",
            "com.smile.gifmaker",
            "com.ss.android.ugc.aweme.lite",
            "com.tencent.qqlive",
            "com.ss.android.article.video",
            "com.ss.android.article.news",
            "com.youku.phone",
            "com.baidu.haokan",
            "com.qiyi.video.lite",
            "com.sohu.sohuvideo",
            "com.tencent.weishi",
            "com.hunantv.imgo.activity",
            "com.cmcc.cmvideo",
            "com.xunmeng.pinduoduo",
            "com.sina.weibo",
            "com.sina.news");
    /**
     * Set right after invokeSetPauseAdvanced returns and cleared by the posted unset step; it
     * keeps the pause from being requested twice.
     */
    private static boolean sIsSetPauseAdvanced = false;

    /**
     * runningTaskIds needs at least one entry, since the log reads index 0. Nothing happens unless
     * music is active. When the pause is already set, the call posts an unset with pauseMusic
     * false instead, so repeated calls alternate between set and unset.
     */
    static void setPauseAdvancedLambda(int[] runningTaskIds, boolean pauseMusic) {
        AudioManager manager = (AudioManager) Application.getLauncherApplication().getSystemService(Context.AUDIO_SERVICE);
        boolean isMusicActive = manager.isMusicActive();
        Log.d(TAG, "setPauseAdvanced isMusicActive = " + isMusicActive + "   mIsSetPauseAdvanced = " + sIsSetPauseAdvanced + "   runningTaskIds = " + runningTaskIds[0]);
        if (isMusicActive) {
            if (!sIsSetPauseAdvanced) {
                ActivityTaskManagerExpose.getService().invokeSetPauseAdvanced(runningTaskIds, pauseMusic);
                sIsSetPauseAdvanced = true;
            } else {
                unSetPauseAdvanced(false);
            }
        }
    }

    private static boolean needPauseAdvance(String packageName) {
        // A null or empty package is rejected before the list lookup.
        boolean needPause = !TextUtils.isEmpty(packageName) && NEED_PAUSE_ADVANCED_LIST.contains(packageName);
        Log.d(TAG, "needPauseAdvance=" + needPause + "   packageName=" + packageName);
        return needPause;
    }

    public static void setPauseAdvanced(String packageName, int[] runningTaskIds, boolean pauseMusic) {
        if (!needPauseAdvance(packageName)) {
            return;
        }
        UiThreadHelper.getHandler(Application.getLauncherApplication()).post(() -> setPauseAdvancedLambda(runningTaskIds, pauseMusic));
    }

    public static void unSetPauseAdvanced(boolean pauseMusic) {
        // The Throwable only adds the caller's stack trace to the log; nothing is thrown.
        Log.d(TAG, "unSetPauseAdvanced resume = " + pauseMusic, new Throwable());
        UiThreadHelper.getHandler(Application.getLauncherApplication()).post(() -> {
            Log.d(TAG, "unSetPauseAdvanced resume = " + pauseMusic + "   mIsSetPauseAdvanced = " + sIsSetPauseAdvanced);
            if (sIsSetPauseAdvanced) {
                ActivityTaskManagerExpose.getService().unSetPauseAdvanced(pauseMusic);
                sIsSetPauseAdvanced = false;
            }
        });
    }
}
