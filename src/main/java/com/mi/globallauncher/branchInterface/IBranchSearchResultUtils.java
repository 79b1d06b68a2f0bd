/*
 * Opens a remote Branch link result; the drawer's link rows call this when tapped.
 */
package com.mi.globallauncher.branchInterface;

import android.content.Context;

import io.branch.search.BranchLinkResult;

/**
 * Opens the remote search results.
 */
public interface IBranchSearchResultUtils {
    void setRemoteBranchClick(Context context, BranchLinkResult linkResult);
}
