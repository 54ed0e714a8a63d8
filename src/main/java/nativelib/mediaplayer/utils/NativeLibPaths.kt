package nativelib.mediaplayer.utils

import android.content.Context

/** Where the app's own copies of its native libraries lie (lib/ and libs/ under this folder). */
object NativeLibPaths {
    fun baseDirectory(context: Context): String = context.applicationInfo.dataDir + "/"
}
