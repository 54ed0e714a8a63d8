/*
 * Builds lists of AVMediaAccount entries for local storage: the readable storage roots, or a
 * directory's readable non-hidden subdirectories plus its media files or, in the filtered variant,
 * its subtitle files. Directory listings pass through buildAccounts, which puts a parent-directory
 * entry first and sets each idx to the entry's list position. A null path, or a path with no
 * parent, yields null; a listing failure yields an empty file list, so only the parent entry
 * remains.
 */
package app.media

import android.content.Context
import app.samba.SambaUtil
import java.io.File
import javax.inject.Inject
import ms.dev.model.AVMediaAccount
import ms.dev.utility.StorageUtils

class DirectoryUseCaseImpl @Inject constructor(
  private val context: Context,
) : FileListUseCase {
  private fun buildAccounts(path: String, files: List<File>): List<AVMediaAccount>? {
    // parent is null for "/" or a bare relative name; for "/sdcard/Movies" it is "/sdcard".
    val containerPath = File(path).parent ?: return null
    if (containerPath.equals(path, ignoreCase = true)) {
      return null
    }

    val accounts = mutableListOf<AVMediaAccount>()

    // First entry points to the parent directory
    var account = AVMediaAccount().apply {
      this.path = containerPath
      this.videoContentPath = containerPath
      name = ""
      networkType = 7
      // idx is the entry's position before it is appended, so the parent is 0 and the files follow
      // as 1, 2 and so on.
      idx = accounts.size.toLong()
    }
    accounts += account

    files.forEach {
      account = AVMediaAccount().apply {
        this.path = it.path
        this.videoContentPath = it.path
        name = it.name
        networkType = if (it.isFile) 5L else 6L
        idx = accounts.size.toLong()
      }
      accounts += account
    }

    return accounts
  }

  private fun buildAccountsFromPath(path: String, files: List<File>): List<AVMediaAccount>? {
    return buildAccounts(path, files)
  }

  private fun buildAccountsFromFiles(files: List<File>): List<AVMediaAccount> {
    val accounts = mutableListOf<AVMediaAccount>()

    files.forEach {
      val account = AVMediaAccount().apply {
        this.path = it.path
        this.videoContentPath = it.path
        name = it.name
        networkType = if (it.isFile) 5L else 6L
        idx = accounts.size.toLong()
      }
      accounts += account
    }

    return accounts
  }

  private fun listAccountsFromStorage(paths: Set<String>): List<AVMediaAccount> {
    val files = mutableListOf<File>()

    paths.forEach {
      val directory = File(it)
      // Hidden or unreadable storage roots are dropped; unlike directory listings, there is no
      // parent entry here.
      if (!directory.isHidden && directory.canRead()) {
        files += File(it)
      }
    }

    return buildAccountsFromFiles(files)
  }

  private fun listMediaFiles(path: String): List<File> {
    // listFiles returns null for a non-directory or an I/O error, which leaves the list empty, and
    // runCatching turns any thrown exception into an empty list too.
    return runCatching {
      val entries = File(path).listFiles()
      val files = mutableListOf<File>()

      if (null != entries) {
        entries.forEach {
          if (it.isDirectory) {
            if (!it.isHidden && it.canRead()) {
              files += it
            }
          } else {
            val name = it.name

            if (SambaUtil.isVideoFile(name) || SambaUtil.isAudioFile(name)) {
              files += it
            }
          }
        }
      }

      files
    }.getOrDefault(emptyList())
  }

  private fun listFilteredFiles(path: String): List<File> {
    return runCatching {
      val entries = File(path).listFiles()
      val files = mutableListOf<File>()

      if (null != entries) {
        entries.forEach {
          if (it.isDirectory) {
            if (!it.isHidden && it.canRead()) {
              files += it
            }
          } else {
            // Here only subtitle files are kept among plain files, where listMediaFiles keeps
            // video and audio.
            if (SambaUtil.isSubtitleFile(it.name)) {
              files += it
            }
          }
        }
      }

      files
    }.getOrDefault(emptyList())
  }

  override fun getStorageAccounts(): List<AVMediaAccount> {
    val storageDirectories = StorageUtils.getStorageDirectories(context)

    return listAccountsFromStorage(storageDirectories)
  }

  /**
   * A null path returns null rather than an empty list.
   */
  override fun getAccounts(path: String?): List<AVMediaAccount>? {
    return path?.let { buildAccountsFromPath(it, listMediaFiles(it)) }
  }

  override fun getFilteredAccounts(path: String?): List<AVMediaAccount>? {
    return path?.let { buildAccountsFromPath(it, listFilteredFiles(it)) }
  }
}
