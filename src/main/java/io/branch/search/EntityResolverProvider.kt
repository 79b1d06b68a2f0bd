package io.branch.search

import io.branch.search.internal.ui.AppEntityResolver
import io.branch.search.internal.ui.LinkEntityResolver
import io.branch.search.ui.BranchEntity

/**
 * Trait associated with objects that provide resolvers for apps and links.
 */
internal interface EntityResolverProvider {
    /** The app entity resolver. */
    val appResolver: AppEntityResolver?

    /** The link entity resolver */
    val linkResolver: LinkEntityResolver

    object EntityListBuilder {
        /**
         * Build a list of entities from this provider and the given app.
         *
         * @param provider The provider.
         * @param info The query info.
         * @param app The app.
         */
        @JvmStatic
        fun buildEntities(
            provider: EntityResolverProvider,
            info: SkeletonVisitor,
            app: BranchBaseAppResult<out BranchBaseLinkResult>
        ): List<BranchEntity> {
            // App-level entities come first, then one entity per link in link order; a null app
            // resolver adds no app entities.
            return provider.appResolver
                ?.resolve(info, app)
                .orEmpty() +
                    app.links.map { link ->
                        val resolver = if (link.isAd) {
                            // Any ad link marks the query as having processed an ad, and ad links
                            // are resolved by the ad logic's resolver.
                            info.processedAd = true
                            info.adLogic.linkResolver
                        } else {
                            provider.linkResolver
                        }
                        resolver.resolve(info, app, link)
                    }
        }
    }
}
