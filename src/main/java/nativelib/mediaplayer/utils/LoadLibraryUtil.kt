/*
 * Loads a fixed list of native libraries off the main thread, first by name from the system
 * library path, then as files under lib/ or libs/ beneath NativeLibPaths.baseDirectory.
 * loadLibrary switches to the IO dispatcher and calls loadAllLibraries, which loads each library
 * in turn. The result is true only when every library loads.
 */
package nativelib.mediaplayer.utils

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject

class LoadLibraryUtil @Inject constructor(
    private val context: Context
) {

    /**
     * libName is the bare name passed to System.loadLibrary, such as "ffmpeg"; fileName is the
     * full file name, such as "libffmpeg.so", used for the fallback paths.
     */
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    private fun loadNativeLibrary(
        fileName: String,
        libName: String
    ): Boolean {
        try {
            System.loadLibrary(libName)
            return true
        } catch (e: UnsatisfiedLinkError) {
        }

        // The base directory is joined without adding a separator, so it must already end with
        // one.
        val libPath = "${NativeLibPaths.baseDirectory(context)}lib/"
        val libsPath = "${NativeLibPaths.baseDirectory(context)}libs/"

        val libFile = File(libPath + fileName)
        val libsFile = File(libsPath + fileName)

        val libExists = libFile.exists()
        val libsExists = libsFile.exists()

        when {
            // If both exist, default to "lib"
            libExists && libsExists -> {
                return try {
                    System.load(libPath + fileName)
                    true
                } catch (e: UnsatisfiedLinkError) {
                    false
                }
            }

            libExists -> {
                return try {
                    System.load(libPath + fileName)
                    true
                } catch (e: UnsatisfiedLinkError) {
                    false
                }
            }

            // Only "libs" exists
            libsExists -> {
                return try {
                    System.load(libsPath + fileName)
                    true
                } catch (e: UnsatisfiedLinkError) {
                    false
                }
            }

            else -> return false
        }
    }

    /**
     * The && chain stops at the first failure, so the libraries after it stay unloaded.
     */
    private fun loadAllLibraries(): Boolean {
        return loadNativeLibrary("libffmpeg.so","ffmpeg") &&
        loadNativeLibrary("libluadlx.so","luadlx") &&
        loadNativeLibrary("libluacon.so","luacon") &&
        loadNativeLibrary("libluauni.so","luauni") &&
        loadNativeLibrary("libluamedia.so","luamedia") &&
        loadNativeLibrary("libluamediax.so","luamediax") &&
        loadNativeLibrary("libluasonic.so","luasonic")
    }

    suspend fun loadLibrary(): Boolean {
        return withContext(Dispatchers.IO) {
            loadAllLibraries()
        }
    }
}
