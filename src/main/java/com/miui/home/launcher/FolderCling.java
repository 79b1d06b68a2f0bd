package com.miui.home.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.home.R;
import com.miui.home.launcher.commercial.recommend.SmallIconsRecommendScreen;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.launcher.common.messages.FolderStateChangedMessage;

/**
 * The layer over the launcher that shows the open folder. It dims the screens behind it; a tap
 * outside the folder closes it. In edit mode the folder's background fades in.
 */
public class FolderCling extends FrameLayout {
    private final Folder mFolder;
    private final FolderCling$3 mEditStateHandler = new FolderCling$3(this);
    private boolean mInEditMode;
    private final SmallIconsRecommendScreen mRecommendScreen;

    public FolderCling(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFolder = new Folder(context, null);
        addView(mFolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        mRecommendScreen = (SmallIconsRecommendScreen) LayoutInflater.from(context).inflate(R.layout.small_icons_recommend_screen, this, false);
        addView(mRecommendScreen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        setBackgroundColor(0x66000000);
        setOnClickListener(v -> close());
    }

    public Folder getFolder() {
        return mFolder;
    }

    public boolean isOpened() {
        return mFolder.isOpened();
    }

    /** Shows the folder over the launcher's drag layer and opens it. */
    public void open(FolderInfo info, ViewGroup parent) {
        if (getParent() == null) {
            parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mFolder.bind(info);
        mFolder.open();
        updateRecommendScreenVisibility(true);
        AsyncTaskExecutorHelper.getEventBus().post(new FolderStateChangedMessage(0));
        if (!AsyncTaskExecutorHelper.getEventBus().isRegistered(mEditStateHandler)) {
            AsyncTaskExecutorHelper.getEventBus().register(mEditStateHandler);
        }
    }

    public void close() {
        mFolder.close();
    }

    /** Called once the folder has shrunk back into its icon: the layer leaves. */
    void onFolderClosed() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        AsyncTaskExecutorHelper.getEventBus().unregister(mEditStateHandler);
        AsyncTaskExecutorHelper.getEventBus().post(new FolderStateChangedMessage(4));
    }

    /** Shows or hides the recommended apps below the folder as its settings allow. */
    public void updateRecommendScreenVisibility(boolean animate) {
        FolderInfo info = mFolder.getInfo();
        if (info != null) {
            info.getAdapter(getContext()).onRecommendAppsEnableChanged(info.canRecommendAppsScreenShow() && !mInEditMode);
            mRecommendScreen.bind(info);
            mRecommendScreen.showOrHideRecommendScreen(info.canRecommendAppsScreenShow() && !mInEditMode && isOpened());
        }
    }

    public SmallIconsRecommendScreen getRecommendScreen() {
        return mRecommendScreen;
    }

    /** The folder moves up by half the recommend screen's height while it shows, back when it hides. */
    public void onRecommendScreenVisibilityChanged(boolean show) {
        mFolder.animate().translationY(show ? -mRecommendScreen.getHeight() / 2f : 0f).setDuration(200).start();
    }

    /** Fades the folder's background in (entering edit mode) or out. */
    private void startFolderEnterExitEditModeAnimator(boolean enter) {
        mInEditMode = enter;
        ValueAnimator animator = enter ? ValueAnimator.ofFloat(0.0f, 1.0f) : ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setDuration(300);
        animator.addUpdateListener(new FolderClingAnimatorUpdateListener(this));
        animator.start();
    }

    void _lambda$startFolderEnterExitEditModeAnimator$1$FolderCling(ValueAnimator valueAnimator) {
        mFolder.setBackgroundAlpha((Float) valueAnimator.getAnimatedValue());
    }

    static Folder _access$000(FolderCling folderCling) {
        return folderCling.mFolder;
    }

    static void _access$1100(FolderCling folderCling, boolean enter) {
        folderCling.startFolderEnterExitEditModeAnimator(enter);
    }
}
