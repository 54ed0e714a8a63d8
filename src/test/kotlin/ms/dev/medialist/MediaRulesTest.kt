/*
 * Tests the rules under the media list without a screen: the repository's sort codes, the .nomedia
 * rule of scanDirectory, the failure count for a row whose thumbnail cannot be read, and
 * MediaDeleteHelper's outcomes. The fields are built once per test instance: one
 * MediaRepositoryImpl, a favourite repository over the shared database, and a reader and a deleter
 * that both write to these two. FakeMediaProvider is installed as the instance is created;
 * freshInstall then clears the database and settings in @Before.
 */
package ms.dev.medialist

import android.os.Environment
import app.ads.config.Result
import app.di.modules.ProvidersModule
import event.AccountEvent
import java.io.File
import media.repository.local.MediaRepositoryImpl
import ms.dev.cache.media.MediaCacheImpl
import ms.dev.database.MediaDatabase
import ms.dev.database.favorite.FavoriteRepositoryImpl
import ms.dev.medialist.helper.MediaAccountHelper
import ms.dev.medialist.helper.MediaDeleteHelper
import ms.dev.medialist.listview.view.AVMediaItemMapper
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppDataCleaner
import ms.dev.utility.AppSettings2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules under the list: sort codes, the .nomedia rule, rows without a thumbnail, deletes. */
@RunWith(RobolectricTestRunner::class)
class MediaRulesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val media = FakeMediaProvider.install()
    private val repository = MediaRepositoryImpl(MediaCacheImpl())
    private val images = ProvidersModule().provideFavoriteRepository(FavoriteRepositoryImpl(MediaDatabase.getInstance(context)))
    private val reader = MediaAccountHelper(context, AppDataCleaner(context), images, repository)
    private val deleter = MediaDeleteHelper(context, images, repository)

    @Before
    fun install() = context.freshInstall()

    /**
     * Height is set equal to width, so width alone fixes each account's resolution.
     */
    private fun account(name: String, date: Long = 0, duration: Int = 0, width: Int = 0, size: Long = 0) =
        AVMediaAccount().apply {
            this.name = name; this.date = date; this.duration = duration; this.width = width; height = width; this.size = size
        }

    private fun names(order: Int) = (repository.getSortedAccounts(order) as Result.Success).value.map { it.name }

    @Test
    fun theMenuSortCodesOrderTheList() {
        // The values make each code's order distinct: code 1 is newest date first (3, 2, 1) and
        // code 2 is longest first (30, 20, 10). Codes 3 and 4 each fit both widest first (1920,
        // 640, 320) and smallest size first (1, 5, 9). Code 5 fits both name order and largest
        // size first (9, 5, 1).
        listOf(account("b", date = 3, duration = 10, width = 640, size = 5), account("a", date = 1, duration = 30, width = 320, size = 9),
            account("c", date = 2, duration = 20, width = 1920, size = 1)).forEach { repository.addAccount(it) }
        assertEquals(listOf("a", "b", "c"), names(0))
        assertEquals(listOf("b", "c", "a"), names(1))
        assertEquals(listOf("a", "c", "b"), names(2))
        assertEquals(listOf("c", "b", "a"), names(3))
        assertEquals(listOf("c", "b", "a"), names(4))
        assertEquals(listOf("a", "b", "c"), names(5))
    }

    @Test
    fun aNomediaFileHidesItsFolderAndItsSubfoldersWhenTheScannerSaysSo() {
        context.addVideo("Private", ".nomedia")
        context.addVideo("Private/Trips", "trip.mp4")
        val trips = File(Environment.getExternalStorageDirectory(), "Private/Trips").path

        // With mediaScanner at 1, scanning Private/Trips adds nothing because of the .nomedia in
        // its parent; at 0, the same scan lists trip.mp4.
        AppSettings2.mediaScanner = 1
        reader.scanDirectory(trips, 0)
        assertTrue((repository.getAllAccounts() as Result.Success).value.isEmpty())

        AppSettings2.mediaScanner = 0
        reader.scanDirectory(trips, 0)
        assertEquals(listOf("trip.mp4"), (repository.getAllAccounts() as Result.Success).value.map { it.name })
    }

    @Test
    fun aRowWhoseThumbnailCannotBeReadCountsTheFailureAndStopsAfterTen() {
        val file = context.addVideo("Movies", "a.mp4")
        val row = AVMediaAccount().apply { path = file.path; name = file.name }
        repository.addAccount(row)

        // no native thumbnailer here: the read fails, the row is kept and the failure counted
        val event = reader.updateImageAccount(row).blockingFirst()
        assertTrue(event is AccountEvent.AccountChanged)
        // One failed read counts 1 and leaves metaChecked false, so the mapper still asks for
        // another read.
        assertEquals(1L, row.metaErrorCount)
        assertFalse(row.metaChecked)
        assertTrue(AVMediaItemMapper().needsMetadataRead(row))
        // At a count of 10, the mapper no longer asks for a read.
        row.metaErrorCount = 10
        assertFalse(AVMediaItemMapper().needsMetadataRead(row))
    }

    @Test
    fun deletingAFileRemovesItsRowsOrReportsTheFailure() {
        val known = context.addVideo("Movies", "known.mp4")
        // loose.mp4 is written straight to disk, so the provider has no row for it.
        val loose = File(known.parentFile, "loose.mp4").apply { writeBytes(ByteArray(8)) }
        val rows = listOf(known, loose).map { f -> AVMediaAccount().apply { path = f.path; name = f.name } }
        rows.forEach { repository.addAccount(it) }
        rows.forEach { reader.saveMediaAccount(it).blockingFirst() }
        // The known file gets uuid 1, equal to the _id of the only row in this test's new provider
        // table; the loose file stays at 0.
        assertEquals(listOf(1L, 0L), rows.map { it.uuid })
        val outcomes = mutableListOf<String>()
        // Records which of the three callbacks ran: success, failure or the SD card case.
        fun delete(row: AVMediaAccount) = deleter.deleteWithCallbacks(row, { outcomes += "ok" }, { outcomes += "failed" }, { outcomes += "sd card" })

        // a MediaStore file: the file, its MediaStore row, its database row and its list entry go
        delete(rows[0])
        assertFalse(known.exists())
        // The provider row is gone, and deleting it also removed the file, as
        // FakeMediaProvider.delete does.
        assertEquals(0, media.count())
        // The favourite row stored under uuid 1 is gone as well.
        assertTrue(images.getAccountByIdOrNull(1) is Result.Failure)
        // a file MediaStore does not know: the file and its list entry go
        delete(rows[1])
        assertFalse(loose.exists())
        assertTrue((repository.getAllAccounts() as Result.Success).value.isEmpty())
        // a file that is gone already: nothing to delete, the caller hears of the failure
        delete(rows[1])
        // The SD card callback never ran, and deleting the already missing file reports failure.
        assertEquals(listOf("ok", "ok", "failed"), outcomes)
    }
}
