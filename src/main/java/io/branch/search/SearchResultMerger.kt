/*
 * Turns search results into UI containers. It walks a skeleton resolver's container resolvers;
 * each one picks the apps of its container type and turns them into app or link entities.
 * resolveSkeleton makes one SkeletonVisitor per call. That visitor carries the request, the ad
 * logic, the API source and the processedAd flag, which adjustExistingAd reads to drop further ads
 * once one has been processed. After resolution, empty containers are removed and each app or link
 * entity is tracked on the virtual request. Any exception turns the result into an empty list.
 */
package io.branch.search

import android.util.Log

import io.branch.search.internal.ui.AdLogic
import io.branch.search.internal.ui.AppEntityResolver
import io.branch.search.internal.ui.ContainerResolver
import io.branch.search.internal.ui.DingBasedOnOrganic
import io.branch.search.internal.ui.FlatLinkContainerResolver
import io.branch.search.internal.ui.Static
import io.branch.search.internal.ui.LinkEntityResolver
import io.branch.search.internal.ui.UISkeletonResolver
import io.branch.search.ui.BranchContainer
import io.branch.search.ui.BranchEntity

import java.util.Locale

import kotlin.math.min

internal fun resolveContainers(resolve: ContainerResolver, apps: List<BranchBaseAppResult<out BranchBaseLinkResult>>, info: SkeletonVisitor): List<BranchContainer> {

    // Filter apps that match this container
    val filteredApps = apps.filter { result -> result.getContainerType() == resolve.containerType }

    lateinit var entities: List<BranchEntity>

    // The LinkContainerResolver branch returns from the function directly, with one container per
    // filtered app. The other branches each build a single container, which listOf wraps.
    return listOf(
        when (resolve) {
            is ContainerResolver.AppContainerResolver -> {
                // Example: a limit of 3 with 5 matching apps keeps the first 3, while a limit of
                // 10 with 2 apps keeps both. A null limit keeps all of them.
                val limited = if (resolve.limit != null) filteredApps.slice(0 until min(filteredApps.size, resolve.limit))
                else filteredApps

                // The limited list goes through info.prepareAds before it is expanded. An ad
                // becomes one link entity, and any other result goes through resolveAppEntity,
                // which may yield nothing.
                EntityContainer(resolve.header, null, info.prepareAds(info, limited).flatMap { result ->

                    if (result.isAd()) {
                        // Setting this flag makes adjustExistingAd filter out ad results on any
                        // later pass with the same visitor.
                        info.processedAd = true
                        // The ad is shown through its first link, so an ad with an empty link list
                        // throws here and ends in the catch of resolveSkeletonContainers.
                        listOf(resolveLinkEntity(info.adLogic.linkResolver, info, result, result.getLinks()[0]))
                    } else {
                        resolveAppEntity(resolve.appResolver, info, result)
                    }
                }, resolve.containerType)
            }

            is ContainerResolver.LinkContainerResolver -> {
                // Make containers, one for each app
                return filteredApps.map { result ->
                    EntityContainer(resolve.name?.resolveString(result, null),
                            resolve.secondaryImage?.resolveImage(info.contextDelegate, result, null),
                            resolve.resolve(info, result), resolve.containerType)
                }
            }

            is FlatLinkContainerResolver -> {
                // Collects the link entities of every filtered app, in app order, into one flat
                // container.
                entities = ArrayList<BranchEntity>().apply {
                    filteredApps.forEach { result ->
                        addAll(resolve.resolve(info, result))
                    }
                }
                EntityContainer(resolve.header, null, entities, resolve.containerType)
            }
        })
}

/**
 * Returns either an empty list or a single AppEntity, so callers can flatMap the result.
 */
internal fun resolveAppEntity(resolve: AppEntityResolver, info: SkeletonVisitor, app: BranchBaseAppResult<*>): List<BranchEntity> {
    // Ads are rendered as link entities in resolveContainers, so here they give no app entity.
    if (app.isAd()) {
        return listOf()
    }
    // An app that cannot be launched for its user handle is marked unavailable on the request and
    // left out.
    if (!Util.isPackageAccessible(info.branchSearch.context, app.packageName, app.userHandle)) {
        info.virtualRequest.markUnavailable(app, "Unable to launch app")
        return listOf()
    }
    return listOf(AppEntity(app, resolve.name.resolveString(app, null),
            resolve.description?.resolveString(app, null),
            false,
            resolve.primaryImage.resolveImage(info.contextDelegate, app, null),
            resolve.secondaryImage?.resolveImage(info.contextDelegate, app, null),
            app is BranchLocalAppResult,
            app.getContainerType()
                    ?: when (info.api) {
                        // Container type falls back by source: LOCAL gives "local_search", REMOTE
                        // gives "remote_search", and any other source gives null. Content type
                        // falls back to "app" only for those two sources.
                        SearchSource.LOCAL -> "local_search"
                        SearchSource.REMOTE -> "remote_search"
                        else -> null
                    },
            app.getContentType() ?: if (info.api == SearchSource.LOCAL || info.api == SearchSource.REMOTE) "app" else null,
            resolve.extra?.resolveExtra(app, null)
    ))
}

/**
 * Classifies a link for the content-type fallback of resolveLinkEntity.
 */
internal fun classifyLinkType(result: BranchBaseLinkResult): String? {
    return when (result) {
        is BranchLinkResult -> {
            // Type text is compared in lowercase. "App:Option" or "app option" gives "shortcut",
            // "Video" gives "content", and null or "" gives null. A BranchLocalLinkResult is
            // always "shortcut".
            when (result.getType()?.lowercase(Locale.getDefault())) {
                null -> null
                "" -> null
                "app" -> "app"
                "app:option" -> "shortcut"
                "app option" -> "shortcut"
                else -> "content"
            }
        }
        is BranchLocalLinkResult -> "shortcut"
        else -> null
    }
}

/**
 * Unlike resolveAppEntity, there is no ad or accessibility check here. The ad flag comes from the
 * link itself, and the content-type fallback uses classifyLinkType instead of "app".
 */
internal fun resolveLinkEntity(resolve: LinkEntityResolver, info: SkeletonVisitor, app: BranchBaseAppResult<*>, link: BranchBaseLinkResult): LinkEntity {
    return LinkEntity(link,
            resolve.name.resolveString(app, link),
            resolve.description?.resolveString(app, link),
            link.isAd(),
            resolve.primaryImage.resolveImage(info.contextDelegate, app, link),
            resolve.secondaryImage?.resolveImage(info.contextDelegate, app, link),
            link is BranchLocalLinkResult,
            link.getContainerType()
                    ?: when (info.api) {
                        SearchSource.LOCAL -> "local_search"
                        SearchSource.REMOTE -> "remote_search"
                        else -> null
                    },
            link.getContentType()
                    ?: if (info.api == SearchSource.LOCAL || info.api == SearchSource.REMOTE) classifyLinkType(link) else null,
            resolve.extra?.resolveExtra(app, link)
    )
}

/**
 * Drops ads once an ad has been processed. With [AdLogic.DingBasedOnOrganic], an ad in first place is moved
 * to the configured position unless the app after it has the same package.
 */
internal fun adjustExistingAd(visitor: SkeletonVisitor, appsRaw: List<BranchBaseAppResult<out BranchBaseLinkResult>>): List<BranchBaseAppResult<out BranchBaseLinkResult>> {
    // Ads are dropped only after one has been processed; before that, every result is kept.
    val apps =
        appsRaw.filterNot { visitor.processedAd && it.isAd() }
    return when (val logic = visitor.adLogic) {
        is Static -> apps
        is DingBasedOnOrganic -> {
            // Only the first ad is considered. Nothing moves when there is no ad, when the ad is
            // not at index 0, or when it is the only result.
            val adIndex = apps.indexOfFirst { it.isAd() }
            if (adIndex == -1) apps else {
                // isFirst holds the index of the result after the ad, which is always 1 when it is
                // not -1.
                val isFirst = if (apps.size == 1 || adIndex != 0) -1 else adIndex + 1
                if (isFirst == -1) apps else {
                    // Example with limit 2: [Ad(pkg A), B, C] becomes [B, C, Ad]. If B's package
                    // is also A, the list stays as it is.
                    if (apps[adIndex].packageName == apps[isFirst].packageName) apps
                    else apps.toMutableList().apply {
                        val ad = removeAt(adIndex)
                        // size here is the size after removal, so the index stays valid. A limit
                        // of 5 with 2 remaining results puts the ad at index 2, the end of the
                        // list.
                        add(logic.limit.coerceAtMost(size), ad)
                    }
                }
            }
        }
    }
}

/**
 * Builds the visitor for this search and resolves the skeleton's containers for the given apps.
 */
internal fun resolveSkeleton(resolve: UISkeletonResolver, branchSearch: BranchSearchInternal, apps: List<BranchBaseAppResult<out BranchBaseLinkResult>>,
                             virtualRequest: VirtualRequest, api: SearchSource, ignoreAd: Boolean = false): List<BranchContainer> {
    // A fresh visitor per call keeps processedAd and the other ad state limited to this one
    // resolution.
    val visitor = SkeletonVisitor(branchSearch, virtualRequest, resolve.adLogic, ::adjustExistingAd, contextDelegate = AppContext(branchSearch.context), api = api)
    return resolveSkeletonContainers(resolve, apps, visitor, ignoreAd)
}

/**
 * Resolves the skeleton's non-empty containers and, unless [ignoreAd] is set, tracks their entities.
 */
internal fun resolveSkeletonContainers(resolve: UISkeletonResolver, apps: List<BranchBaseAppResult<out BranchBaseLinkResult>>,
                                       visitor: SkeletonVisitor, ignoreAd: Boolean): List<BranchContainer> {
    // Any exception is logged with the request id and yields an empty container list, so the
    // caller never sees the failure.
    return try {
        // Containers with no content are dropped before tracking, so empty sections neither reach
        // the UI nor get tracked.
        when (resolve) {
            is UISkeletonResolver.Default -> resolve.containers
                .flatMap { resolveContainers(it, apps, visitor) }
        }.filter { c -> c.content.size > 0 }
            .also { skeleton ->
                if (!ignoreAd) {
                    // Tracking happens only when ignoreAd is false. Each shown app or link is
                    // registered on the virtual request, and other entity types are only logged,
                    // and only in debug mode.
                    skeleton.forEach { container ->
                        container.content.forEach { entity ->
                            when (entity) {
                                is AppEntity -> {
                                    visitor.virtualRequest.trackEntity(entity.app)
                                }
                                is LinkEntity -> {
                                    visitor.virtualRequest.trackEntity(entity.link)
                                }
                                else -> {
                                    if (DebugFlags.instance.debugEnabled) {
                                        entity.toString()
                                    } else {
                                        null
                                    }?.takeUnless { it.isEmpty() }?.run {
                                        // The text is split into 4096-character chunks, each
                                        // logged as its own debug line, so long entities are not
                                        // cut off by the log's per-message length limit.
                                        chunked(4096).forEach { chunk -> Log.d("WTF", chunk) }
                                    }
                                }
                            }
                        }
                    }
                }
            }
    } catch(e : Exception) {
        visitor.branchSearch.logExceptionWithTags("UISkeletonResolver.resolve", e, mapOf("request_id" to visitor.virtualRequest.requestId))
        listOf()
    }
}
