/*
 * Turns an integer resource id into an android.resource URI under the app's own package, but only
 * when the id names an existing resource; otherwise it returns null.
 */
package app.mapping

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import coil.map.Mapper
import coil.request.Options

class ResourceIdMapper : Mapper<Int, Uri> {
    override fun map(data: Int, options: Options): Uri? {
        return mapResourceId(data, options)
    }

    /**
     * map delegates here, so direct callers get the same null-on-unknown behaviour.
     */
    fun mapResourceId(@DrawableRes data: Int, options: Options): Uri? {
        return data.takeIf { hasResource(it, options.context) }
            ?.let {
                Uri.parse(
                    "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$data"
                )
            }
    }

    /**
     * getResourceEntryName throws NotFoundException for an unknown id, and the catch turns that
     * into false.
     */
    private fun hasResource(@DrawableRes resId: Int, context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
