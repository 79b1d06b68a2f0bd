/*
 * Implements RequestHandler for the wrapped BranchSearchInternal instance.
 */
package io.branch.search

internal class BranchSearchDelegate(private val branchSearch: BranchSearchInternal) :
    RequestHandler
