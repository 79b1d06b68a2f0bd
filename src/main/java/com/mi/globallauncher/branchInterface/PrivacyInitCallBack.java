package com.mi.globallauncher.branchInterface;

/**
 * Told when the privacy setup of the search glue has run, and whether Branch search is open.
 */
public interface PrivacyInitCallBack {
    void onPrivacyInit(boolean branchOpen);
}
