/*
 * Turns resolver descriptions into what a result screen shows for an app and, optionally, one of
 * its links. The resolveString, resolveImage and resolveExtra functions branch on the resolver's
 * kind. For example, a Template "Open {}" whose field is AppName, for an app named Maps, resolves
 * to "Open Maps". Links without an image or title fall back to the app's icon or name. The resolve
 * extensions forward to the entity builders, SearchResultsHelper forwards to resolveSkeleton, and
 * ResultsHandler logs only counts of what was delivered.
 */
package io.branch.search

import android.os.UserHandle
import io.branch.search.internal.ui.AppEntityResolver
import io.branch.search.internal.ui.ContainerResolver
import io.branch.search.internal.ui.ExtraResolver
import io.branch.search.internal.ui.ImageResolver
import io.branch.search.internal.ui.LinkEntityResolver
import io.branch.search.internal.ui.StringResolver
import io.branch.search.internal.ui.UISkeletonResolver
import io.branch.search.ui.BranchContainer
import io.branch.search.ui.BranchEntity
import io.branch.search.ui.BranchExtra
import io.branch.search.ui.ImageLoadingStrategy

/** Where the results being shown came from. */
enum class SearchSource { LOCAL, REMOTE }

/** The text a resolver gives for an app or one of its links. */
internal fun StringResolver.resolveString(app: BranchBaseAppResult<*>, link: BranchBaseLinkResult?): String = when (this) {
    is StringResolver.Constant -> value
    is StringResolver.Template -> template.replace("{}", field.resolveString(app, link))
    is StringResolver.AppName -> app.appName
    is StringResolver.LinkTitle -> link?.name ?: app.appName
    is StringResolver.LinkDescription -> link?.description ?: ""
}

/** The image a resolver gives for an app or one of its links. */
internal fun ImageResolver.resolveImage(context: AppContext, app: BranchBaseAppResult<*>, link: BranchBaseLinkResult?): ImageLoadingStrategy =
    when (this) {
        is ImageResolver.FromApp -> AppIconImage(app.packageName, app.user)
        is ImageResolver.FromLink -> link?.imageUrl?.let { UrlImage(it) } ?: AppIconImage(app.packageName, app.user)
    }

/** The extra data a resolver attaches to an entity. */
internal fun ExtraResolver.resolveExtra(app: BranchBaseAppResult<*>, link: BranchBaseLinkResult?): BranchExtra? = when (this) {
    is ExtraResolver.FromAppStoreLink -> BranchExtra(mapOf("app_store_link" to "market://details?id=${link?.destinationPackageName ?: app.packageName}"))
}

/**
 * Returns a list, so one app can produce any number of entities.
 */
internal fun AppEntityResolver.resolve(info: SkeletonVisitor, app: BranchBaseAppResult<*>): List<BranchEntity> =
    resolveAppEntity(this, info, app)

/**
 * The link form yields exactly one entity per call.
 */
internal fun LinkEntityResolver.resolve(info: SkeletonVisitor, app: BranchBaseAppResult<*>, link: BranchBaseLinkResult): BranchEntity =
    resolveLinkEntity(this, info, app, link)

/**
 * Maps each link of the app to one entity, in link order, with the same entity resolver. An app
 * without links gives an empty list.
 */
internal fun ContainerResolver.LinkContainerResolver.resolve(info: SkeletonVisitor, app: BranchBaseAppResult<out BranchBaseLinkResult>): List<BranchEntity> =
    app.links.map { resolveLinkEntity(entities, info, app, it) }

/**
 * Building is left entirely to EntityListBuilder.
 */
internal fun EntityResolverProvider.resolve(info: SkeletonVisitor, app: BranchBaseAppResult<out BranchBaseLinkResult>): List<BranchEntity> =
    EntityResolverProvider.EntityListBuilder.buildEntities(this, info, app)

/** Builds the screen of results. */
internal object SearchResultsHelper {
    // All arguments are passed unchanged to resolveSkeleton; nothing is filtered or reordered
    // here.
    fun buildUiResults(
        resolver: UISkeletonResolver,
        context: BranchSearchInternal,
        results: List<BranchBaseAppResult<out BranchBaseLinkResult>>,
        virtualRequest: VirtualRequest,
        source: SearchSource,
        ignoreAd: Boolean
    ): List<BranchContainer> = resolveSkeleton(resolver, context, results, virtualRequest, source, ignoreAd)
}

/** Reports what a search delivered to the SDK's log. */
internal object ResultsHandler {
    fun handleUiResults(context: BranchSearchInternal, containers: List<BranchContainer>) {
        // For example, two containers holding 3 and 4 entities log containers=2 and entities=7.
        context.logWithTags("ResultsHandler.ui", "delivered", mapOf("containers" to containers.size.toString(),
            "entities" to containers.sumOf { it.content.size }.toString()))
    }

    fun handleResults(context: BranchSearchInternal, results: List<BranchBaseAppResult<*>>) {
        // Only the number of apps is logged, not their contents.
        context.logWithTags("ResultsHandler", "delivered", mapOf("apps" to results.size.toString()))
    }
}

/** Threads of the search coroutines. */
internal object DispatcherProvider {
    /**
     * Search coroutines share the general IO pool rather than a thread of their own.
     */
    fun searchDispatcher() = kotlinx.coroutines.Dispatchers.IO
}
