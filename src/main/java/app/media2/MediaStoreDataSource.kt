/*
 * Reads the device MediaStore "external" files table to build lists of video or audio files and
 * their folders, rewrite file rows, and count media files inside a folder. observeFolders runs
 * loadFolderPaths, which clears folderRepository and then calls loadFolders. loadFolders refills
 * globalMediaRepository with one AVMediaAccount per row and folderRepository with one
 * FolderAccount per distinct parent directory, and only after that emits the available storage
 * paths. observeLoadStatus runs updateMediaStore, which rewrites each matched row whose path is
 * not in globalMediaRepository.pathList. openFolder pushes accounts into folderSubject, which
 * observeMediaCountUpdates exposes. In loadFolders and updateMediaStore a type of 0 means video
 * and any other value means audio, while acceptMediaFile treats 1 as audio and any other value as
 * video.
 */
package app.media2

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

import app.ads.config.FolderAccount
import folder.FolderRepository
import media.repository.global.GlobalMediaRepository

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.subjects.PublishSubject

import java.io.File

import ms.dev.model.AVMediaAccount
import app.log.Logger
import ms.dev.utility.ScanUtils
import javax.inject.Inject

import nativelib.mediaplayer.utils.MediaUtils

class MediaStoreDataSource @Inject constructor(
	private val context: Context,
	private val folderRepository: FolderRepository,
	private val globalMediaRepository: GlobalMediaRepository,
) : DataSource {

	/**
	 * A PublishSubject does not replay, so a subscriber only receives the accounts passed to
	 * openFolder after it subscribes.
	 */
	private val folderSubject = PublishSubject.create<FolderAccount>()

	/**
	 * Holds the parent directories already turned into folders during the current loadFolders
	 * pass; its size after each add becomes the new folder's index.
	 */
	private var scannedFolders: MutableList<String>? = null

	companion object {

		private val TAG = MediaStoreDataSource::class.java.simpleName

		/**
		 * The order matters: the folder repository is emptied and refilled synchronously before
		 * the paths are emitted, so subscribers see fresh folders once onNext arrives.
		 */
		private fun loadFolderPaths(
			source: MediaStoreDataSource,
			mediaType: Int,
			emitter: ObservableEmitter<Set<String>>,
		) {
			val availablePaths = ScanUtils.getAvailablePaths(source.context)
			source.folderRepository.clear()
			source.loadFolders(mediaType)
			emitter.onNext(availablePaths)
			emitter.onComplete()

		}

		/**
		 * Counts only the direct children of account.path that acceptMediaFile keeps. listFiles
		 * returns null when the path is not a readable directory, and that gives a count of 0. The
		 * account is returned as a copy, not changed in place.
		 */
		private fun countMediaFiles(account: FolderAccount, i: Int): FolderAccount {
			return account.copy(
				count = File(account.path)
					.listFiles { dir, s -> acceptMediaFile(i, dir, s) }
					?.size ?: 0
			)
		}

		/**
		 * Images are rejected first, and that check receives the extension with a leading dot
		 * while the audio and video checks receive the bare extension. A type of 1 selects audio
		 * and every other value selects video.
		 */
		private fun acceptMediaFile(it: Int, s: File, name: String): Boolean {
			val file = MediaUtils.getFileExtension(name)
			if (MediaUtils.isImageFile(".$file")) return false
			return when (it) {
				1 -> {
					MediaUtils.isAudioFile(file)
				}
				else -> {
					MediaUtils.isVideoFile(file)
				}
			}
		}

		/**
		 * A type of 0 uses the video query and any other value uses the audio query. Every
		 * exception is logged and passed to onError.
		 */
		private fun updateMediaStore(
			i: Int,
			source: MediaStoreDataSource,
			emitter: ObservableEmitter<Boolean>,
		) {
			try {
				var cursor = if (i == 0) {

					source.queryVideoExcludingNomedia()
				} else {

					source.queryAudioExcludingNomedia()

				}

				cursor?.use { cur ->
					var bucketName: String?
					var contentUri: Uri?
					val count = cur.count
					// A new cursor sits before its first row, so the first moveToNext lands on row
					// 0 and the loop visits exactly count rows.
					for (i2 in 0 until count) {
						cur.moveToNext()
						// Indexes follow the six-column projection (_data, _id, title,
						// _display_name, date_modified, _size). Index 3 is skipped, so displayName
						// actually holds the title column.
						bucketName = cur.getString(0)
						val id = cur.getLong(1)
						val displayName = cur.getString(2)
						val dateModified = cur.getLong(4)
						val size = cur.getLong(5)
						// Only rows whose path is absent from the repository's pathList are
						// rewritten.
						if (!source.globalMediaRepository.pathList.contains(
								bucketName
							)
						) {
							contentUri = MediaStore.Files.getContentUri(
								"external",
								id
							)
							if (contentUri != null) {
								val values = ContentValues()
								if (i == 0) {
									// In MediaStore.Files, media_type 3 is MEDIA_TYPE_VIDEO and 2
									// is MEDIA_TYPE_AUDIO.
									values.put("media_type", 3)
									values.put("mime_type", "video/mp4")
								} else {
									values.put("media_type", 2)
									values.put("mime_type", "audio/aac")
								}
								values.put("_data", bucketName)
								values.put("title", displayName)
								values.put("_display_name", displayName)
								values.put("date_modified", dateModified)
								values.put("_size", size)
								// Targets the single row by appending its _id to the base files
								// URI, so no selection is needed.
								source.context.contentResolver.update(
									ContentUris.withAppendedId(
										MediaStore.Files.getContentUri("external"),
										id
									),
									values,
									null,
									null
								)
							}
						}
					}
					cur.close()
				}
			} catch (e: Exception) {
				Logger.error(
					TAG,
					"getMediaScanObservable()",
					e
				)
				emitter.onError(e)
			}
			emitter.onNext(true)
			emitter.onComplete()
		}
	}

	/**
	 * If the query returns null, the method returns before clearing globalMediaRepository. Any
	 * exception is logged and swallowed, which can leave the repositories partly filled.
	 */
	private fun loadFolders(i: Int) {
		try {
			// This runs before the query, so every pass starts with no seen folders even when the
			// query fails.
			resetScannedFolders()
			val get =
				if (i == 0) queryVideo() else queryAudio()
			get ?: return
			get.use { currentObject ->
				globalMediaRepository.clear()
				val count = currentObject.count
				for (i2 in 0 until count) {
					currentObject.moveToNext()
					// The five-column projection maps as 0 _data, 1 _id, 2 _display_name, 3
					// date_modified, 4 _size, so "title" here is the display name.
					val str = currentObject.getString(0)
					val nameMedia = str
					val id =
						currentObject.getLong(1)
					val title = currentObject.getString(2)
					val date = currentObject.getLong(3)
					val size = currentObject.getLong(4)
					val parentDirectory =
						MediaUtils.getParentDirectory(nameMedia)
					val nameFolder =
						File(parentDirectory).name
					val nameFile =
						AVMediaAccount()
					nameFile.path = nameMedia
					nameFile.date = date
					nameFile.size = size
					// A null or empty display name falls back to the file name taken from the
					// path.
					nameFile.name = if (title == null || title.length <= 0) {
						MediaUtils.getFileName(nameMedia)
					} else {
						title
					}
					globalMediaRepository.insert(
						nameFile
					)
					val secFolders: MutableList<String>? =
						scannedFolders
					// Duplicate directories are skipped. Because the index is read after the add,
					// the first folder gets index 1 and the second gets index 2.
					if (secFolders != null && !secFolders.contains(parentDirectory)) {
						secFolders.add(parentDirectory)
						val folderItem = FolderAccount(
							index = secFolders.size.toLong(),
							name = nameFolder,
							path = parentDirectory
						)
						folderRepository.insert(folderItem)
					}
				}
				currentObject.close()
			}
		} catch (e: Exception) {
			Logger.error(
				TAG,
				"getFolderQuery()",
				e
			)
		}
	}

	/**
	 * Creates the list on the first call and empties it on later calls, so the same instance is
	 * reused.
	 */
	private fun resetScannedFolders() {
		if (scannedFolders == null) {
			scannedFolders = ArrayList()
			return
		}
		scannedFolders?.clear()
	}

	/**
	 * The selection drops any path containing "/.", which covers hidden files and anything under
	 * hidden directories. It also drops rows whose own _data contains "nomedia". A row is kept if
	 * its MIME type starts with audio/ or its path ends in one of the listed extensions.
	 */
	private fun queryAudioExcludingNomedia(): Cursor? {
		return try {
			val uri = MediaStore.Files.getContentUri("external")
			val sb = StringBuilder()
			sb.apply {
				append("_data NOT LIKE '%/.%' AND ")
				append("_id NOT IN (SELECT _id FROM  files  WHERE _data LIKE '%nomedia%') AND ")
				append("(mime_type like 'audio/%' OR _data like '%.aac' OR _data like '%.ac3' OR _data like '%.amr' OR _data like '%.au' OR _data like '%.flac' OR _data like '%.m4a' OR _data like '%.mid' OR _data like '%.mka' OR _data like '%.ra' OR _data like '%.wav' OR _data like '%.wma' OR _data like '%.ogg' OR _data like '%.aiff' OR _data like '%.adts' OR _data like '%.mp3')")
			}
			val sb2 = sb.toString()
			context.contentResolver.query(
				uri,
				arrayOf("_data", "_id", "title", "_display_name", "date_modified", "_size"),
				sb2,
				null,
				null
			)
		} catch (e: Exception) {
			Logger.error(
				TAG,
				"queryAudioNoMediaCheck()",
				e
			)
			null
		}
	}


	/**
	 * Uses the same audio match without the nomedia clause and returns only _data and _id.
	 */
	private fun queryAudioIncludingNomedia(): Cursor? {
		return try {
			val uri = MediaStore.Files.getContentUri("external")
			val sb = StringBuilder()
			sb.apply {
				append("_data NOT LIKE '%/.%' AND ")
				append("(mime_type like 'audio/%' OR _data like '%.aac' OR _data like '%.ac3' OR _data like '%.amr' OR _data like '%.au' OR _data like '%.flac' OR _data like '%.m4a' OR _data like '%.mid' OR _data like '%.mka' OR _data like '%.ra' OR _data like '%.wav' OR _data like '%.wma' OR _data like '%.ogg' OR _data like '%.aiff' OR _data like '%.adts' OR _data like '%.mp3')")
			}
			val sb2 = sb.toString()
			context.contentResolver.query(
				uri,
				arrayOf("_data", "_id"),
				sb2,
				null as Array<String?>?,
				null
			)
		} catch (e: Exception) {
			Logger.error(
				TAG,
				"queryAudioWithNomedia()",
				e
			)
			null
		}
	}

	/**
	 * Filters only on media_type = 2, with no hidden-path or nomedia clause. Failures return null
	 * without logging.
	 */
	private fun queryAudio(): Cursor? {
		return try {
			context.contentResolver.query(
				MediaStore.Files.getContentUri("external"),
				arrayOf("_data", "_id", "_display_name", "date_modified", "_size"),
				"media_type=2",
				null,
				null
			)
		} catch (e: Exception) {
			null
		}

	}

	/**
	 * This is the video counterpart of queryAudio: it filters on media_type = 3 and returns null
	 * on any exception.
	 */
	private fun queryVideo(): Cursor? {
		return try {
			context.contentResolver.query(
				MediaStore.Files.getContentUri("external"),
				arrayOf("_data", "_id", "_display_name", "date_modified", "_size"),
				"media_type=3",
				null,
				null
			)
		} catch (e: Exception) {
			null
		}

	}


	/**
	 * Unlike the audio version, this query excludes every row that shares a bucket_id with any row
	 * whose path contains "nomedia", so a whole folder is dropped.
	 */
	private fun queryVideoExcludingNomedia(): Cursor? {
		return try {
			val uri = MediaStore.Files.getContentUri("external")
			val sb = StringBuilder()
			sb.apply {
				append("_data NOT LIKE '%/.%' AND ")
				append("bucket_id NOT IN (SELECT bucket_id FROM  files  WHERE _data LIKE '%nomedia%') AND ")
				append("(mime_type like 'video/%' OR _data like '%.avi' OR _data like '%.mpg' OR _data like '%.wmv' OR _data like '%.mp4' OR _data like '%.mkv' OR _data like '%.mov' OR _data like '%.flv' OR _data like '%.divx' OR _data like '%.h264' OR _data like '%.h263' OR _data like '%.h261' OR _data like '%.m2ts' OR _data like '%.svi' OR _data like '%.asf' OR _data like '%.ogv' OR _data like '%.rmvb' OR _data like '%.3gp' OR _data like '%.mpeg')")
			}
			val sb2 = sb.toString()
			context.contentResolver.query(
				uri,
				arrayOf("_data", "_id", "title", "_display_name", "date_modified", "_size"),
				sb2,
				null,
				null
			)
		} catch (e: Exception) {
			Logger.error(
				TAG,
				"queryVideoNoMediaCheck()",
				e
			)
			null
		}
	}

	/**
	 * Uses the same video match without the nomedia clause and returns only _data and _id.
	 */
	private fun queryVideoIncludingNomedia(): Cursor? {
		return try {
			val uri = MediaStore.Files.getContentUri("external")
			val sb = StringBuilder()
			sb.apply {
				append("_data NOT LIKE '%/.%' AND ")
				append("(mime_type like 'video/%' OR _data like '%.avi' OR _data like '%.mpg' OR _data like '%.wmv' OR _data like '%.mp4' OR _data like '%.mkv' OR _data like '%.mov' OR _data like '%.flv' OR _data like '%.divx' OR _data like '%.h264' OR _data like '%.h263' OR _data like '%.h261' OR _data like '%.m2ts' OR _data like '%.svi' OR _data like '%.asf' OR _data like '%.ogv' OR _data like '%.rmvb' OR _data like '%.3gp' OR _data like '%.mpeg')")
			}
			val sb2 = sb.toString()
			context.contentResolver.query(
				uri,
				arrayOf("_data", "_id"),
				sb2,
				null as Array<String?>?,
				null
			)
		} catch (e: Exception) {
			Logger.error(
				TAG,
				"queryVideoWithNomedia()",
				e
			)
			null
		}
	}

	override fun observeFolderCount(
		i: Int,
		account: FolderAccount,
	): Observable<FolderAccount> {
		// The directory listing runs only when subscribed, and the observable emits one updated
		// copy.
		return Observable.fromCallable {
			countMediaFiles(account, i)
		}
	}

	override fun openFolder(account: FolderAccount) {
		folderSubject.onNext(account)
	}

	override fun observeLoadStatus(
		i: Int,
	): Observable<Boolean> {
		// Each subscription runs a full rewrite pass on the subscribing thread.
		return Observable.create { emitter ->
			updateMediaStore(i, this, emitter)
		}
	}

	override fun observeFolders(
		i: Int,
	): Observable<Set<String>> {

		// Each subscription reloads both repositories before emitting.
		return Observable.create { emitter ->
			loadFolderPaths(this, i, emitter)
		}
	}

	override fun observeMediaCountUpdates(): Observable<FolderAccount> {
		// The subject itself is returned, so the stream never completes on its own.
		return folderSubject
	}

}
