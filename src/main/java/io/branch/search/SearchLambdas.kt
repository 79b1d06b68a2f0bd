/*
 * Holds the work units of a local search, each a function from a VirtualRequest to an Outcome so a
 * SearchTask can run it. SqlLambda and ZeroStateAdsLambda read the downloaded database through the
 * SQLiteManager of branchSearch. AdsResult drops ads for apps already among the organic results.
 * SearchFallbackLambda matches the query against launchable apps. SearchHintsLambda runs the hint
 * query, hands the result to the callback on the main thread, and then records it.
 */
package io.branch.search

import android.content.Context
import android.content.pm.LauncherApps
import android.os.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

/** Local ads: apps not among the organic results. */
class AdsResult(val ads: List<BranchLocalAppResult>) {
    /**
     * Ads are matched against the organic results by package and user together, so an ad for the
     * same package under another profile is kept.
     */
    fun convert(organic: List<BranchLocalAppResult>, virtualRequest: VirtualRequest): List<BranchLocalAppResult> {
        // A set of package and user pairs makes each ad check a hash lookup.
        val seen = organic.map { it.packageName to it.user }.toSet()
        return ads.filter { (it.packageName to it.user) !in seen }
    }
}

/** The local search through the stored query of the downloaded database. */
internal class SqlLambda(
    private val branchSearch: BranchSearchInternal,
    private val request: BranchLocalSearchRequest
) : (VirtualRequest) -> Outcome<BranchLocalError, List<BranchLocalAppResult>> {
    override fun invoke(vr: VirtualRequest) = branchSearch.localInterface.database().queryLocalSearch(request, vr)
}

/**
 * The local search when the stored query found nothing: the launchable apps of every profile
 * whose label matches the query, ranked whole label, then label start, then word start, then
 * anywhere, each by label.
 */
internal class SearchFallbackLambda(
    private val sqlTask: SearchTask<List<BranchLocalAppResult>>?,
    private val deadline: Long,
    private val branchSearch: BranchSearchInternal,
    private val scope: CoroutineScope,
    private val request: BranchLocalSearchRequest,
    private val requestId: String,
    private val counter: AtomicInteger
) : (VirtualRequest) -> Outcome<BranchLocalError, List<BranchLocalAppResult>> {
    override fun invoke(vr: VirtualRequest): Outcome<BranchLocalError, List<BranchLocalAppResult>> {
        // The query and the labels go through the same normalization, so matching compares like
        // with like. A null query, or one that is empty after normalization, fails as EmptyQuery
        // before any app lookup.
        val query = request.query?.let { SearchTextNormalizer.normalize(it, true) }
        if (query.isNullOrEmpty()) return Outcome.Error(BranchLocalError.EmptyQuery())
        val context: Context = branchSearch.context
        // The system services are asserted non-null; a null service throws here, and SearchTask
        // turns that into an Unknown error.
        val launcherApps = context.getSystemService(LauncherApps::class.java)!!
        val userManager = context.getSystemService(UserManager::class.java)!!
        // Each profile's launcher activities become package, label and user triples. distinctBy
        // keeps the first activity per package and profile, so an app with several launcher
        // entries appears once, under its first label.
        val ranked = userManager.userProfiles.flatMap { user ->
            launcherApps.getActivityList(null, user).map { Triple(it.applicationInfo.packageName, it.label.toString(), user) }
        }.distinctBy { it.first to it.third }.mapNotNull { (pkg, label, user) ->
            val name = SearchTextNormalizer.normalize(label, true)
            // Example for query "cam", if normalization leaves these labels as they are: "camera"
            // ranks 1, "open camera" ranks 2 because a word starts with it, "webcam" ranks 3, and
            // a label without "cam" is dropped.
            val rank = when {
                name == query -> 0
                name.startsWith(query) -> 1
                name.split(' ').any { it.startsWith(query) } -> 2
                name.contains(query) -> 3
                else -> return@mapNotNull null
            }
            Triple(rank, label, Pair(pkg, user))
        }.sortedWith(compareBy({ it.first }, { it.second.lowercase() }))
        // The list index becomes each result's position, so the rank order carries into the
        // results.
        return Outcome.Success(ranked.mapIndexed { index, (_, label, app) ->
            BranchLocalAppResult(app.first, label, app.second, vr.sessionId, requestId, index)
        })
    }
}

/** The ads that go with the zero state. */
internal class ZeroStateAdsLambda(private val branchSearch: BranchSearchInternal) :
    (VirtualRequest) -> Outcome<BranchLocalError, AdsResult> {
    override fun invoke(vr: VirtualRequest) = branchSearch.localInterface.database().queryZeroStateAds(vr)
}

/** Looks up the hints and hands them to [callback] on the main thread, then records them. */
internal suspend fun SearchHintsLambda(
    branchSearch: BranchSearchInternal,
    request: BranchQueryHintRequest,
    callback: IBranchLocalQueryHintEvents
) {
    val vr = VirtualRequest(request, "query_hint", "hint", null, VirtualRequest.newCounter())
    // Only the first request.maxHints hints are kept. A database error becomes a failed
    // VirtualResult rather than an exception.
    val result: VirtualResult<BranchQueryHintResult> = when (val outcome = branchSearch.localInterface.database().queryHints(vr)) {
        is Outcome.Success -> VirtualResult.success(BranchQueryHintResult(outcome.value.take(request.maxHints), vr.requestId), vr)
        is Outcome.Error -> VirtualResult.failure(outcome.error, vr)
    }
    // withContext resumes only after the callback returns, so trackHints records the result after
    // the caller has received it.
    withContext(Dispatchers.Main) {
        when (val response = result.response) {
            is Outcome.Success -> callback.onBranchQueryHintResult(response.value)
            is Outcome.Error -> callback.onBranchQueryHintError(response.error)
        }
    }
    trackHints(result)
}
