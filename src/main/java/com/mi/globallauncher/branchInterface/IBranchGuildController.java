package com.mi.globallauncher.branchInterface;

import android.app.Activity;

/**
 * The drawer's guides: the search guide with its privacy dialog and the drag-icon guide.
 */
public interface IBranchGuildController {
    void showSearchGuidePrivacyDialog(Activity activity);

    /** True when a guide took the back press. */
    boolean controlOnBackPressed(boolean appsViewVisible);

    void hideDragIconGuideViewIfNeeded();

    void handleDragAndHideAppsGuideViewAfterGuide();
}
