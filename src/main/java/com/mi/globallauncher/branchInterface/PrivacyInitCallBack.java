package com.mi.globallauncher.branchInterface;

/**
 * Told when the privacy setup of the search glue has run.
 */
public interface PrivacyInitCallBack {
}
