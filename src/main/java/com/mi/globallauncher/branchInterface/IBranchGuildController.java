package com.mi.globallauncher.branchInterface;

/**
 * The drawer's guides: the search guide with its privacy dialog and the drag-icon guide.
 */
public interface IBranchGuildController {
    /** True when a guide took the back press. */
    boolean controlOnBackPressed(boolean appsViewVisible);

    void hideDragIconGuideViewIfNeeded();

    void handleDragAndHideAppsGuideViewAfterGuide();
}
