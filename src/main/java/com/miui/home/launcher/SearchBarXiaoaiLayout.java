package com.miui.home.launcher;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.miui.home.launcher.common.ResultRunnable;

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

    /** Checked once the bar is laid out: the installed check runs off the main thread. */
    public void updateVisibility() {
        post(new SearchBarXiaoaiLayoutRunnable(this));
    }

    public static void _lambda$BW4GpVeQ9o36wpP2GvvZidLYqJw(SearchBarXiaoaiLayout layout) {
        ScreenUtils.asynIsAlreadyInstalled(DeviceConfig.getSearchBarXiaoAiPackage(layout.getContext()), layout.getContext(), new ResultRunnable<Boolean>() {
            @Override
            public void run() {
                layout.setVisibility(getResult() ? VISIBLE : GONE);
            }
        });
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
