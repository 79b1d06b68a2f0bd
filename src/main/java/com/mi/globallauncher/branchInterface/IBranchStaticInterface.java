package com.mi.globallauncher.branchInterface;

/**
 * Static helpers of the search glue.
 */
public interface IBranchStaticInterface {
}
