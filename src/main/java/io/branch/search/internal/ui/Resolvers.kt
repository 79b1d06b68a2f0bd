package io.branch.search.internal.ui

import kotlinx.serialization.Serializable

/** Where a sponsored result goes and how its link is shown. */
@Serializable
internal sealed class AdLogic {
    abstract fun getResolver(): LinkEntityResolver

    val linkResolver: LinkEntityResolver get() = getResolver()
}

/** How one container of the result screen is built from the results of its [containerType]. */
@Serializable
internal sealed class ContainerResolver(val containerType: String?) {
    /** The apps themselves, at most [limit], under [header]. */
    @Serializable
    data class AppContainerResolver(
        val header: String?,
        val limit: Int? = null,
        val appResolver: AppEntityResolver,
        val cType: String? = null
    ) : ContainerResolver(cType)

    /** One container per app, holding the app's links. */
    @Serializable
    data class LinkContainerResolver(
        val name: StringResolver? = null,
        val secondaryImage: ImageResolver? = null,
        val entities: LinkEntityResolver,
        val cType: String? = null
    ) : ContainerResolver(cType)
}

/** The whole result screen: its containers in order and the ad placement. */
@Serializable
internal sealed class UISkeletonResolver {
    abstract val adLogic: AdLogic

    @Serializable
    data class Default(val containers: List<ContainerResolver>, override val adLogic: AdLogic) : UISkeletonResolver()
}

/** Which image an entity shows. */
@Serializable
internal sealed class ImageResolver {
    /** The app's icon. */
    @Serializable
    object FromApp : ImageResolver()

    /** The link's image, or the app's icon when the link has none. */
    @Serializable
    object FromLink : ImageResolver()
}
