package com.miui.home.recents;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.miui.home.library.utils.AsyncTaskExecutorHelper;

/**
 * The assistant gesture of the full-screen gestures (a swipe up from a bottom corner) is on while
 * an assistant app is chosen (the secure setting "assistant"); the system UI is told on each
 * update.
 */
public class FsGestureAssistEnableHelper {
    public static final String KEY_ASSISTANT = "assistant";
    private final Context mContext;

    public FsGestureAssistEnableHelper(Context context) {
        this.mContext = context;
    }

    /** Reads the setting off the main thread. */
    public void updateAssistAvailable() {
        AsyncTaskExecutorHelper.getParallelExecutor().execute(new _$$Lambda$FsGestureAssistEnableHelper$IpifK7VLHQXuhJcQoPVaEsjcWGY(this));
    }

    void _lambda$updateAssistAvailable$0$FsGestureAssistEnableHelper() {
        boolean assistAvailable = !TextUtils.isEmpty(Settings.Secure.getString(this.mContext.getContentResolver(), KEY_ASSISTANT));
        SystemUiProxyWrapper.INSTANCE.get(this.mContext).setAssistantAvailable(assistAvailable);
    }
}
