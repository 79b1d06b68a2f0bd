package com.mi.globallauncher.branchInterface;

/**
 * Hands out the drawer's Branch search algorithm.
 */
public interface IBranchSearchAlgorithm {
}
