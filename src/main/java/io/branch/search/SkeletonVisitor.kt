/*
 * Holds the objects one search pass uses; prepareAds receives this holder with a result list and
 * returns a list, and processedAd starts false.
 */
package io.branch.search

import io.branch.search.internal.ui.AdLogic

internal data class SkeletonVisitor(

    val branchSearch: BranchSearchInternal,

    val virtualRequest: VirtualRequest,

    val adLogic: AdLogic,

    val prepareAds: (visitor: SkeletonVisitor, results: List<BranchBaseAppResult<out BranchBaseLinkResult>>) -> List<BranchBaseAppResult<out BranchBaseLinkResult>>,

    val contextDelegate: AppContext,

    val api: SearchSource,

    var processedAd: Boolean = false
)
