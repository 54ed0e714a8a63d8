/*
 * Round-trips records through the favourite and SMB folder repositories. Both repositories sit
 * over the database that ProvidersModule builds from the Robolectric application, and both are
 * wrapped by the module's provider methods. The favourite part checks that path, position and
 * speed come back as stored, that the record is listed among favourites, and that an unsaved id
 * fails. The server part saves a record, reads it back, updates it and deletes it.
 */
package ms.dev.database

import app.ads.config.Result
import app.di.modules.ProvidersModule
import ms.dev.database.favorite.FavoriteRepositoryImpl
import ms.dev.database.smbfolder.SMBFolderRepositoryImpl
import ms.dev.model.AVImageAccount
import ms.dev.model.AVSMBFolderAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Records go through the repositories as ProvidersModule and DatabaseBindingsModule wire them. */
@RunWith(RobolectricTestRunner::class)
class RepositoryRoundTripTest {
    private val module = ProvidersModule()
    /**
     * Both repositories below share this one database instance.
     */
    private val database = module.provideDatabase(RuntimeEnvironment.getApplication())

    @Test
    fun favouriteAndSmbServerSurviveTheDatabase() {
        val favourites = module.provideFavoriteRepository(FavoriteRepositoryImpl(database))
        // isAccountSaved is called here to store the record; its return value is not checked,
        // because the read-back below does the checking.
        favourites.isAccountSaved(
            AVImageAccount(FD_UUID = 42, FD_NAME = "clip.mp4", FD_PATH = "/sdcard/clip.mp4", FD_FAVORITE = 1,
                FD_CUR_POSITION = 1234, FD_SPEED_DELTA = 1.5f)
        )
        val saved = (favourites.getAccountByIdOrNull(42) as Result.Success).value
        assertEquals("/sdcard/clip.mp4", saved.path)
        assertEquals(1234, saved.curPosition)
        assertEquals(1.5f, saved.speedDelta)
        assertEquals(listOf(saved), (favourites.getFavoriteAccounts() as Result.Success).value)
        // An id never saved gives Failure, not a Success holding null.
        assertTrue(favourites.getAccountByIdOrNull(7) is Result.Failure)

        val servers = module.provideSmbFolderRepository(SMBFolderRepositoryImpl(database))
        servers.saveAccount(AVSMBFolderAccount(FD_NAME = "nas", FD_ADDRESS = "127.0.0.1", FD_USERNAME = "user",
            FD_PASSWORD = "secret", FD_GUEST = 0))
        // single fails if the save wrote no row or more than one.
        val server = (servers.getAccounts() as Result.Success).value.single()
        assertEquals(listOf("nas", "127.0.0.1", "user", "secret"),
            listOf(server.name, server.address, server.username, server.password))

        server.guest = 1
        // The record read back is changed in place and passed to update; the next read must show
        // guest 1, so the change reached storage.
        assertEquals(true, (servers.update(server) as Result.Success).value)
        assertEquals(1, (servers.getAccounts() as Result.Success).value.single().guest)
        // The delete uses the idx assigned on save, taken from the record read back.
        servers.deleteAccount(server.idx)
        assertTrue((servers.getAccounts() as Result.Success).value.isEmpty())
    }
}
