/*
 * Shows or hides a search entry that follows a system setting. Attaching registers the observer on
 * the setting's URI and posts an update; detaching unregisters it and drops pending posts. Each
 * update posts the show or hide runnable chosen from the setting at that moment. A click is posted
 * on, to open the launcher's search bar with the type as its source.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The transfer entry of the home search bar: shown while the setting
 * "key_home_screen_search_bar_transfer" is on (DeviceConfig.isSupportSearchBarTransfer), followed
 * through an observer of that setting; a click opens the search from it.
 */
public class SearchBarTransferLayout extends FrameLayout {
    private static final String TYPE = "transfer";
    /**
     * Held as fields so removeCallbacks can find the same instances on detach.
     */
    private final TransferObserver mObserver = new TransferObserver(this);
    private final Runnable mShowRunnable = new SearchBarTransferLayoutRunnable(this);
    private final Runnable mHideRunnable = new SearchBarTransferLayoutHideRunnable(this);

    public SearchBarTransferLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new TransferObserver.TransferClickListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DeviceConfig.updateSearchBarTransferEnable(getContext());
        // false: only a change to this exact setting URI is reported.
        getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor("key_home_screen_search_bar_transfer"), false, mObserver);
        updateTransfer();
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().getContentResolver().unregisterContentObserver(mObserver);
        // A post still queued would otherwise run on the detached view.
        removeCallbacks(mShowRunnable);
        removeCallbacks(mHideRunnable);
        super.onDetachedFromWindow();
    }

    void updateTransfer() {
        // Which runnable is picked depends on the setting at the time of posting.
        post(DeviceConfig.isSupportSearchBarTransfer(getContext()) ? mShowRunnable : mHideRunnable);
    }

    /** Shows the entry while the setting is on. */
    public void _lambda$new$1$SearchBarTransferLayout() {
        // Rechecked at run time: the setting may have turned off since the post, and an entry
        // already visible is neither shown nor counted twice.
        if (getVisibility() != View.VISIBLE && DeviceConfig.isSupportSearchBarTransfer(getContext())) {
            setVisibility(View.VISIBLE);
            AnalyticalDataCollector.trackSearchBarTransferShow(TYPE);
        }
    }

    /** Hides the entry once the setting is off. */
    public void hideTransferIfNeed() {
        if (!DeviceConfig.isSupportSearchBarTransfer(getContext())) {
            setVisibility(View.GONE);
        }
    }

    /** Follows the setting; a change is handled on the layout's thread. */
    public static class TransferObserver extends ContentObserver {
        private final SearchBarTransferLayout mLayout;

        TransferObserver(SearchBarTransferLayout layout) {
            // Changes are delivered on the main thread.
            super(new Handler(Looper.getMainLooper()));
            mLayout = layout;
        }

        @Override
        public void onChange(boolean selfChange) {
            // Posted, so the update waits behind the layout's queued work.
            mLayout.post(new TransferObserverRunnable(this));
        }

        public static void _lambda$PdF6K9IZx3lPuIvQlJsv7kTxs7U(TransferObserver observer) {
            observer.mLayout.updateTransfer();
        }

        /** A click on the entry opens the search once the press has been drawn. */
        public static class TransferClickListener implements View.OnClickListener {
            private final SearchBarTransferLayout mLayout;

            TransferClickListener(SearchBarTransferLayout layout) {
                mLayout = layout;
            }

            @Override
            public void onClick(View v) {
                // Posted, so the search opens after the click dispatch finishes.
                mLayout.post(new TransferClickListenerRunnable(mLayout));
            }

            public static void _lambda$VGvfZB_KscH83U1deL7WcQDRXrc(SearchBarTransferLayout layout) {
                // Counted even when no launcher is there to open the search.
                AnalyticalDataCollector.trackSearchBarTransferClick(TYPE);
                Launcher launcher = Application.getLauncher();
                if (launcher != null && launcher.getSearchBar() != null) {
                    // TYPE becomes the search's from extra.
                    launcher.getSearchBar().openSearch(TYPE);
                }
            }
        }
    }
}
