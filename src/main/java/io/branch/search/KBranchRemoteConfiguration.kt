package io.branch.search

import io.branch.search.internal.control.AllFeatures
import io.branch.search.internal.ui.AppEntityResolver
import io.branch.search.internal.ui.ContainerResolver
import io.branch.search.internal.ui.LinkEntityResolver
import io.branch.search.internal.ui.Static
import io.branch.search.internal.ui.StringResolver
import io.branch.search.internal.ui.UISkeletonResolver

/**
 * The SDK's tunable values (feature flags, timeouts, limits, app store parameters), at their
 * defaults.
 */
class KBranchRemoteConfiguration(
    val featureSettings: AllFeatures = AllFeatures(),
    /** Query parameters of the app store search; values go through [ValueEncoder]. */
    val appStoreQueryParameters: Map<String, String> = mapOf("q" to "{query}", "request_id" to "{request_id}"),
    private val analyticsConfig: AnalyticsConfig = AnalyticsConfig(),
    private val debugLogLimit: Int = 10_000,
    private val maxPersistedSize: Int = 100_000,
    private val maxPersistedAge: Long = 7L * 24 * 60 * 60 * 1000,
    private val localSearchTimeoutMs: Long = 500L,
    private val zeroStateTimeoutMs: Long = 500L,
    private val remoteTimeoutMs: Long = ChannelType.DEFAULT_TIMEOUT
) {
    fun getAnalyticsConfig(): AnalyticsConfig = analyticsConfig
    fun getDebugLogLimit(): Int = debugLogLimit
    fun getMaxPersistedSize(): Int = maxPersistedSize
    fun getMaxPersistedAge(): Long = maxPersistedAge
    fun localSearchTimeout(): Long = localSearchTimeoutMs
    fun zeroStateTimeout(): Long = zeroStateTimeoutMs
    fun remoteTimeout(): Long = remoteTimeoutMs

    /** The result screen: the apps, then a container of each app's links; ads stay where they are. */
    internal fun uiSkeletonResolver(): UISkeletonResolver = UISkeletonResolver.Default(
        listOf(
            ContainerResolver.AppContainerResolver(null, null, AppEntityResolver(StringResolver.AppName)),
            ContainerResolver.LinkContainerResolver(
                StringResolver.AppName, null, LinkEntityResolver(StringResolver.LinkTitle, StringResolver.LinkDescription)
            )
        ),
        Static(LinkEntityResolver(StringResolver.LinkTitle, StringResolver.LinkDescription))
    )

    /** Bytes the SDK may send and receive per day on a network type. */
    fun dailyBandwidthLimit(networkType: String): Long =
        if (networkType == "cellular") 20L * 1024 * 1024 else 200L * 1024 * 1024

    class AnalyticsConfig(private val windowPolicy: WindowPolicy = WindowPolicy()) {
        fun getWindowPolicy(): WindowPolicy = windowPolicy
    }

    /** A new analytics window starts only for a user who opted in to tracking. */
    class WindowPolicy {
        fun isAllowed(search: BranchSearchInternal): Boolean = !search.configuration.isOptedOut()
    }
}
