/*
 * Resolves an icon Drawable for a resource and user through a chain of fallbacks: the shared
 * cache, the named resource, the package's default icon resource, its launch drawable, and finally
 * an identicon built from the package name. Each stage returns on its first non-null drawable, so
 * an identicon is produced only when every earlier lookup yields null.
 */
package io.branch.search

import android.graphics.drawable.Drawable
import android.os.UserHandle
import java.util.concurrent.ConcurrentHashMap

internal class IconCache2 {
    companion object {
        /**
         * Shared by all callers; keys follow the resource-user-package format built in loadIcon.
         */
        val cache: MutableMap<String, Drawable> = ConcurrentHashMap()

        @JvmStatic
        fun loadIcon(resource: String, userHandle: UserHandle, packageContext: BranchSearchInternal): Drawable {
            return loadIcon(resource, userHandle, "", packageContext)
        }

        @JvmStatic
        fun loadIcon(resource: String, userHandle: UserHandle, packageName: String, packageContext: BranchSearchInternal): Drawable {
            // return any cached value if there is one
            val cacheKey = "$resource-${UserHandleSerializer.run { userHandle.int }}-$packageName"

            // Example: resource "drawable/icon", user value 10 and package "com.example" give the
            // key "drawable/icon-10-com.example", so each user gets a separate entry.
            var drawable = cache[cacheKey]
            if (drawable != null) {
                return drawable
            }

            // attempt to load the drawable
            drawable = getResourceDrawable(resource, userHandle, packageName, packageContext, false)
            if (drawable != null) {
                return drawable
            }

            // recovery attempt - try to load the default icon resource
            val defaultResource = defaultIconResources[packageName]
            if (defaultResource != null) {
                if (resource != defaultResource) {
                    drawable = getResourceDrawable(defaultResource, userHandle, packageName, packageContext, false)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }

            // recovery attempt - try to load the package's launch drawable
            val launchDrawableId = CachedPackageMetadata.introspect(packageName).getLaunchDrawableId(packageContext)
            // Skipped when the launch id is 0 or when "drawable/<id>" equals the default resource
            // already tried; the id is passed on as its decimal string.
            if ("drawable/$launchDrawableId" != defaultResource && launchDrawableId != 0) {
                drawable = getResourceDrawable(launchDrawableId.toString(), userHandle, packageName, packageContext, false)
                if (drawable != null) {
                    return drawable
                }
            }

            // return an identicon as fallback
            return identiconCache.getOrPut(cacheKey) {
                // Built once per cache key and reused on later calls.
                IdenticonGenerator(packageName).getIcon()
            }
        }
    }
}
