package app.mapping

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

class AndroidResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        return data.takeIf(::isAndroidResourceUri)
            ?.let { uri ->
                val packageName = uri.authority.orEmpty()

                val resources = options.context.packageManager
                    .getResourcesForApplication(packageName)

                val (resourceType, resourceName) = uri.pathSegments
                val resourceId = resources.getIdentifier(resourceName, resourceType, packageName)

                // getIdentifier returns 0 when nothing matches, and this check throws instead of
                // returning null.
                check(resourceId != 0) { "Invalid android.resource URI: $data" }

                "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resourceId"
                    .toUri()
            }
    }

    private fun isAndroidResourceUri(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
                && !data.authority.isNullOrBlank()
                && data.pathSegments.size == 2
    }
}
