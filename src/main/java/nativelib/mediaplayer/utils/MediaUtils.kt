/*
 * Static helpers for a media player that sort files by extension, split, decode and probe paths,
 * recognise network and video-host URLs, and format durations. They live in the companion object
 * of a class with a private constructor, so callers use them without an instance. Many wrap their
 * work in try/catch and return '', null or false instead of throwing. findSubtitleExtension builds
 * on stripExtension and File, and getVideoId asks YoutubeIdExtractor before parsing the URL
 * itself.
 */
package nativelib.mediaplayer.utils

import java.io.File
import java.net.URLDecoder
import java.util.Locale
import java.util.regex.Pattern
import nativelib.mediaplayer.data.YoutubeIdExtractor

class MediaUtils private constructor() {

	companion object {

		/**
		 * Order matters: findSubtitleExtension returns the first of these that exists beside the
		 * media file, so 'utf' outranks 'srt' and 'ass'.
		 */
		private val SUBTITLE_EXTENSIONS =
			arrayOf("utf", "utf8", "utf-8", "sub", "srt", "smi", "rt", "txt", "ssa", "aqt", "jss", "js", "ass")

		/**
		 * Extensions are compared without a leading dot and ignoring case, so 'MP3' matches but
		 * '.mp3' does not.
		 */
		@JvmStatic
		fun isAudioFile(ext: String) =
			ext.equals("aac", ignoreCase = true) ||
					ext.equals("ac3", ignoreCase = true) ||
					ext.equals("amr", ignoreCase = true) ||
					ext.equals("au", ignoreCase = true) ||
					ext.equals("flac", ignoreCase = true) ||
					ext.equals("m4a", ignoreCase = true) ||
					ext.equals("mid", ignoreCase = true) ||
					ext.equals("mka", ignoreCase = true) ||
					ext.equals("mp3", ignoreCase = true) ||
					ext.equals("ra", ignoreCase = true) ||
					ext.equals("wav", ignoreCase = true) ||
					ext.equals("wma", ignoreCase = true) ||
					ext.equals("ogg", ignoreCase = true) ||
					ext.equals("aiff", ignoreCase = true) ||
					ext.equals("adts", ignoreCase = true)

		/**
		 * Unlike the audio and video checks, this one expects the dot: '.PNG' matches and 'png'
		 * does not.
		 */
		@JvmStatic
		fun isImageFile(ext: String) = ext.equals(".jpg", ignoreCase = true) || ext.equals(".png", ignoreCase = true)

		/**
		 * Matches '.nomedia' anywhere in the name, not only as the whole name.
		 */
		@JvmStatic
		fun isNoMediaFile(name: String) = name.contains(".nomedia")

		@JvmStatic
		fun isVideoFile(ext: String) =
			ext.equals("avi", ignoreCase = true) ||
					ext.equals("mp4", ignoreCase = true) ||
					ext.equals("mkv", ignoreCase = true) ||
					ext.equals("3gp", ignoreCase = true) ||
					ext.equals("3gpp", ignoreCase = true) ||
					ext.equals("mov", ignoreCase = true) ||
					ext.equals("flv", ignoreCase = true) ||
					ext.equals("mpeg", ignoreCase = true) ||
					ext.equals("wmv", ignoreCase = true) ||
					ext.equals("m2ts", ignoreCase = true) ||
					ext.equals("mpg", ignoreCase = true) ||
					ext.equals("asf", ignoreCase = true) ||
					ext.equals("swf", ignoreCase = true) ||
					ext.equals("webm", ignoreCase = true) ||
					ext.equals("ts", ignoreCase = true) ||
					ext.equals("ogv", ignoreCase = true) ||
					ext.equals("vob", ignoreCase = true) ||
					ext.equals("divx", ignoreCase = true) ||
					ext.equals("h264", ignoreCase = true) ||
					ext.equals("h263", ignoreCase = true) ||
					ext.equals("h261", ignoreCase = true) ||
					ext.equals("dv", ignoreCase = true) ||
					ext.equals("svi", ignoreCase = true) ||
					ext.equals("m4v", ignoreCase = true) ||
					ext.equals("rm", ignoreCase = true) ||
					ext.equals("rmvb", ignoreCase = true)

		/**
		 * Scans for exact match of subtitles
		 * and returns the subtitle extension.
		 *
		 * @return subtitle ext or ""
		 */
		@JvmStatic
		fun findSubtitleExtension(path: String): String {
			return try {
				val name = stripExtension(path)
				// Each candidate is the path without its extension plus one subtitle extension,
				// e.g. '/v/movie.mkv' checks '/v/movie.utf', then '/v/movie.utf8', and so on; the
				// first existing file decides, and any exception yields ''.
				for (i in 0 until SUBTITLE_EXTENSIONS.size) {
					val ext = SUBTITLE_EXTENSIONS[i]
					val check = ("$name.$ext")
					val f = File(check)
					if (f.exists()) {
						return ext
					}
				}
				""
			} catch (e: Exception) {
				""
			}
		}


		/**
		 * @return returns "ass" for "Pacific Rim.ass"
		 */
		@JvmStatic
		fun getFileExtension(strPath: String): String {
			return try {
				// The dot is sought in the whole string, so a dot in a directory name is used when
				// the file name has none.
				val i = strPath.lastIndexOf('.')
				if (i < 0) {
					""
				} else {
					strPath.substring(i + 1)
				}
			} catch (e: Exception) {
				""
			}
		}

		@JvmStatic
		fun stripExtension(strPath: String): String {
			return try {
				// With no dot, index is -1, substring throws and the catch returns ''.
				val index = strPath.lastIndexOf('.')
				strPath.substring(0, index)
			} catch (e: Exception) {
				""
			}
		}

		@JvmStatic
		fun getParentDirectory(strPath: String): String {
			return try {
				// Same pattern: no slash gives '', and '/a.mp4' also gives '' because the slash is
				// at index 0.
				val index = strPath.lastIndexOf('/')
				strPath.substring(0, index)
			} catch (e: Exception) {
				""
			}
		}

		/**
		 * Converts 100 seconds to 01:40
		 */
		@JvmStatic
		fun formatTime(totalSeconds: Long): String? {
			return try {
				if (totalSeconds == 0L) return String.format(Locale.US, "%02d:%02d", 0, 0)
				// Example: 3725 gives seconds 5, minutes 125 / 60 = 2 and hours 1, so '1:02:05';
				// 100 gives '01:40' because hours is 0.
				val seconds = totalSeconds.toInt() % 60
				val minutes = (totalSeconds % 3600).toInt() / 60
				val hours = totalSeconds.toInt() / 3600
				if (hours == 0) return String.format(Locale.US, "%02d:%02d", minutes, seconds)
				String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
			} catch (e: java.lang.Exception) {
				String.format(Locale.US, "%d:%02d:%02d", 0, 0, 0)
			}
		}

		/**
		 * @param ms a URL-encoded path
		 * @return the decoded part after the last slash
		 */
		@JvmStatic
		fun decodeFileName(ms: String?): String {
			return try {
				val decoded = URLDecoder.decode(ms, "UTF-8")
				val index_ = decoded.lastIndexOf("/")
				// A slash at index 0 is not treated as a separator, so '/a.mp4' comes back whole.
				if (index_ > 0) decoded.substring(index_ + 1)
				else decoded
			} catch (t: Throwable) {
				// Any throwable, such as a failed decode, returns the raw input, or '' for null.
				ms ?: ""
			}

		}

		@JvmStatic
		fun getFileName(strPath: String?): String {
			try {
				// A null path returns ''; File.name keeps only the last path segment.
				if (strPath != null) {
					val file = File(strPath)
					return file.name
				}
			} catch (e: java.lang.Exception) {

			}
			return ""
		}

		@JvmStatic
		fun getVideoId(strPath: String): String? {
			try {
				if (strPath.contains("youtube.com")
					|| strPath.contains("youtu.be")
				) {
					// Try the extractor first
					val id = YoutubeIdExtractor.extractVideoId(strPath)
					if (id != null) {
						return id
					}
					val slash: Int = if (strPath.contains("watch?v=")) {
						strPath.lastIndexOf('=')
					} else {
						strPath.lastIndexOf('/')
					}
					strPath.substring(0, slash)
					return strPath.substring(slash + 1)
				} else if (strPath.contains("vimeo.com")) {
					// Vimeo ids are taken after the last '/'; other hosts, or a thrown exception,
					// give null.
					val index = strPath.lastIndexOf('/')
					strPath.substring(0, index)
					return strPath.substring(index + 1)
				}
			} catch (e: java.lang.Exception) {
			}
			return null
		}

		@JvmStatic
		fun isNetworkPath(strPath: String?): Boolean {
			// Only the all-lower and all-upper spellings of each scheme are checked, and they may
			// appear anywhere in the string.
			return !(strPath == null || strPath.isEmpty()) &&
				(strPath.contains("http:") || strPath.contains("HTTP:")
						|| strPath.contains("https:") || strPath.contains("HTTPS:")
						|| strPath.contains("rtsp:") || strPath.contains("RTSP:")
						|| strPath.contains("rtmp:") || strPath.contains("RTMP:")
						|| strPath.contains("smb:") || strPath.contains("SMB:"))
		}

		fun isNetworkScheme(strPath: String?) = strPath != null && strPath.compareTo("http", ignoreCase = true) == 0
			|| strPath != null && strPath.compareTo("https", ignoreCase = true) == 0
			|| strPath != null && strPath.compareTo("rtsp", ignoreCase = true) == 0

		@JvmStatic
		fun hasHexIdPattern(path: String): Boolean {
			try {
				// Finds a segment of two four-digit hex groups joined by a hyphen between slashes,
				// such as '/1A2B-3C4D/'; the pattern is compiled on every call.
				val regex = Pattern.compile("/[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}/", Pattern.CASE_INSENSITIVE)
				val m = regex.matcher(path)
				if (m.find()) {
					return true
				}
			} catch (e: Exception) {
			}
			return false
		}

		@JvmStatic
		fun isYoutubeUrl(strPath: String?): Boolean {
			// Matching is by substring, so 'youtu.be' anywhere in the text is enough.
			return !(strPath == null || strPath.isEmpty()) &&
				(strPath.contains("http://www.youtube.com/")
						|| strPath.contains("https://www.youtube.com/")
						|| strPath.contains("www.youtu.be")
						|| strPath.contains("http://youtube.com/")
						|| strPath.contains("https://youtube.com/")
						|| strPath.contains("youtu.be")
						|| strPath.contains("http://www.m.youtube.com/")
						|| strPath.contains("http://m.youtube.com/")
						|| strPath.contains("https://www.m.youtube.com/")
						|| strPath.contains("https://m.youtube.com/"))
		}

		@JvmStatic
		fun isUnplayable(path: String): Boolean {
			return if(PlayerConfig.isDebug) true else {
				val file = File(path)
				// Outside debug mode a path counts as playable only when it names an existing
				// regular file of nonzero length.
				!file.isFile || !file.exists() || file.length() == 0L
			}
		}

		@JvmStatic
		fun sleepMillis(millis: Int) {
			try {
				Thread.sleep(millis.toLong())
			} catch (e: InterruptedException) {
				// An interrupt ends the sleep early, and the exception is only printed.
				println(e.message)
			}
		}

		@JvmStatic
		fun findExistingFile(path: String): File? {
			return try {
				val file = File(path)
				// Gives null both when the file is missing and when the check throws.
				if(file.exists()) file
				else null
			} catch (e: Exception) {
				null
			}
		}

		@JvmStatic
		fun getExistingPath(path: String): String? {
			return try {
				val child = File(path).exists()
				// A missing file, or an exception, gives '' rather than null.
				if (child) path
				else ""
			} catch (e: Exception) {
				""
			}
		}
	}
}
