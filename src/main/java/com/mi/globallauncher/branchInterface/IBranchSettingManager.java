package com.mi.globallauncher.branchInterface;

/**
 * The Branch setting's confirm dialog.
 */
public interface IBranchSettingManager {
}
