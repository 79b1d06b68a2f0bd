package io.branch.search

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Parcel
import android.os.UserHandle
import java.util.concurrent.ConcurrentHashMap

/** A user handle as the int it is written as. */
internal object UserHandleSerializer {
    val UserHandle.int: Int
        get() = Parcel.obtain().run {
            try {
                writeToParcel(this, 0)
                setDataPosition(0)
                readInt()
            } finally {
                recycle()
            }
        }
}

/** Icons made for packages whose own icon could not be loaded, by cache key. */
internal val identiconCache: MutableMap<String, Drawable> = ConcurrentHashMap()

/** Icon resources to try for packages whose requested icon is missing; none are known here. */
internal val defaultIconResources: Map<String, String> = emptyMap()

/**
 * Loads a drawable of [packageName] named "type/name" or given as a numeric id, badged for
 * [user] when [badged]; null when the package or the resource is missing.
 */
internal fun getResourceDrawable(
    resource: String,
    user: UserHandle,
    packageName: String,
    search: BranchSearchInternal,
    badged: Boolean
): Drawable? {
    val pm = search.context.packageManager
    return try {
        val res = pm.getResourcesForApplication(packageName)
        val id = resource.toIntOrNull() ?: res.getIdentifier(resource, null, packageName)
        if (id == 0) return null
        val drawable = res.getDrawable(id, null)
        if (badged) pm.getUserBadgedIcon(drawable, user) else drawable
    } catch (e: PackageManager.NameNotFoundException) {
        null
    } catch (e: android.content.res.Resources.NotFoundException) {
        null
    }
}

/** What is known of an installed package, read once. */
internal class CachedPackageMetadata private constructor(private val packageName: String) {
    @Volatile
    private var launchDrawableId: Int? = null

    /** The icon resource of the package's launch activity, or of the app; 0 when unknown. */
    fun getLaunchDrawableId(search: BranchSearchInternal): Int =
        launchDrawableId ?: run {
            val pm = search.context.packageManager
            val id = try {
                val launch = pm.getLaunchIntentForPackage(packageName)?.component
                val activityIcon = launch?.let { pm.getActivityInfo(it, 0).icon } ?: 0
                if (activityIcon != 0) activityIcon else pm.getApplicationInfo(packageName, 0).icon
            } catch (e: PackageManager.NameNotFoundException) {
                0
            }
            id.also { launchDrawableId = it }
        }

    companion object {
        private val cache = ConcurrentHashMap<String, CachedPackageMetadata>()

        fun introspect(packageName: String): CachedPackageMetadata =
            cache.getOrPut(packageName) { CachedPackageMetadata(packageName) }
    }
}

/** A round icon in a colour taken from the package name, the same for the same package. */
internal class IdenticonGenerator(private val packageName: String) {
    fun getIcon(): Drawable {
        val hash = packageName.hashCode()
        val color = 0xFF000000.toInt() or (hash and 0x00FFFFFF)
        return ShapeDrawable(OvalShape()).apply {
            paint.color = color
            intrinsicWidth = SIZE
            intrinsicHeight = SIZE
        }
    }

    companion object {
        const val SIZE = 96
    }
}

/** Waits, without blocking the thread, until Glide's request [target] is done, and gives its value. */
internal suspend fun awaitTarget(target: com.bumptech.glide.request.FutureTarget<*>): Any? {
    while (!target.isDone) {
        kotlinx.coroutines.delay(10)
    }
    return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { target.get() }
}
