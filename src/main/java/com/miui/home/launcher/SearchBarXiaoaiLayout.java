package com.miui.home.launcher;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.miui.home.library.utils.AsyncTaskExecutorHelper;

/**
 * The voice-assistant button at the end of the search bar: shown only when the assistant app of
 * the search provider (DeviceConfig.getSearchBarXiaoAiPackage) is installed; a click opens it.
 */
public class SearchBarXiaoaiLayout extends ImageView {
    public SearchBarXiaoaiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> openAssistant());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateVisibility();
    }

    /** The installed check runs off the main thread; the result is shown on it. */
    public void updateVisibility() {
        AsyncTaskExecutorHelper.getParallelExecutor().execute(new SearchBarXiaoaiLayoutRunnable(this));
    }

    public static void _lambda$BW4GpVeQ9o36wpP2GvvZidLYqJw(SearchBarXiaoaiLayout layout) {
        boolean support = DeviceConfig.isSupportSearchBarXiaoAi(layout.getContext());
        layout.post(() -> layout.setVisibility(support ? VISIBLE : GONE));
    }

    private void openAssistant() {
        Launcher launcher = Application.getLauncher();
        String pkg = DeviceConfig.getSearchBarXiaoAiPackage(getContext());
        Intent intent = pkg == null ? null : getContext().getPackageManager().getLaunchIntentForPackage(pkg);
        if (launcher != null && intent != null) {
            launcher.startActivity(intent, null, this);
            AnalyticalDataCollector.trackSearchBarXiaoAiClick(launcher.getWorkspace().getCurrentScreenIndex(), 1);
        }
    }
}
