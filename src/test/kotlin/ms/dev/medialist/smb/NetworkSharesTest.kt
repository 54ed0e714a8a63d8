package ms.dev.medialist.smb

import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ads.config.Result
import app.di.modules.ProvidersModule
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.rey.material.widget.CheckBox
import com.rey.material.widget.EditText
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import jcifs.context.SingletonContext
import jcifs.smb.NtlmPasswordAuthenticator
import jcifs.smb.SmbFile
import ms.dev.database.smbfolder.SMBFolderRepositoryImpl
import ms.dev.medialist.main.AVVideoActivity
import ms.dev.medialist.tapMenuItem
import ms.dev.medialist.smbfile.SmbFileFragment
import ms.dev.medialist.smbfolder.SMBFolderFragment
import ms.dev.model.AVMediaAccount
import ms.dev.model.AVSMBFolderAccount
import ms.dev.utility.AppSettings2
import ms.window.service.PlayerWindowRobot
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast

/**
 * The network share jobs, from the main screen's network page, against the samba server that
 * tools/samba-test-server.sh runs on 127.0.0.1 (shares "public" for guests and "media" for
 * smbtest/smbtest: sample.mp4, sample.srt, Clips/clip.mkv).
 */
@RunWith(RobolectricTestRunner::class)
class NetworkSharesTest {
    private val servers = ProvidersModule().let {
        it.provideSmbFolderRepository(SMBFolderRepositoryImpl(it.provideDatabase(RuntimeEnvironment.getApplication())))
    }

    @Before
    fun noSavedServers() {
        servers.hasFolders()
        // The main screen reopens the page it showed last: each test starts on the folders.
        AppSettings2.saveMediaMode(RuntimeEnvironment.getApplication(), 0)
    }

    @Test
    fun savedServersAreListedAndOneIsDeleted() {
        save("nas", "127.0.0.1", guest = 1)
        save("office", "127.0.0.1", guest = 1)
        val main = openNetworkPage()
        waitFor("both saved servers listed") { rowTitles(serverList(main)) == listOf("nas", "office") }

        longClickRow(serverList(main), 0)
        chooseItem(main.getString(R.string.delete))
        waitFor("the server removed from the list") { rowTitles(serverList(main)) == listOf("office") }
        assertEquals(listOf("office"), savedServers().map { it.name })
    }

    @Test
    fun scanAddsTheServerOfThisMachine() {
        val main = openNetworkPage()
        waitFor("the scan to list the server on 127.0.0.1") { rowSummaries(serverList(main)) == listOf("127.0.0.1") }
        assertEquals(listOf("127.0.0.1"), savedServers().map { it.address })
    }

    @Test
    fun theDialogAddsAndEditsAServer() {
        val main = openNetworkPage()
        // The scan finds the server on this machine; without a login, opening it opens the form.
        waitFor("the scan to list the server on 127.0.0.1") { rowSummaries(serverList(main)) == listOf("127.0.0.1") }
        clickRow(serverList(main), 0)
        var dialog = latestForm()
        dialog.field<CheckBox>(R.id.dialog_networksmb_guest).performClick()
        assertEquals(View.GONE, dialog.field<View>(R.id.dialog_networksmb_auth_top).visibility)
        assertEquals(View.GONE, dialog.field<View>(R.id.dialog_networksmb_auth_bottom).visibility)
        dialog.field<EditText>(R.id.dialog_networksmb_address).setText("")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        waitFor("the empty-address message") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.lb_error_address_empty) }

        clickRow(serverList(main), 0)
        dialog = latestForm()
        dialog.field<EditText>(R.id.dialog_networksmb_address).setText("127.0.0.1")
        dialog.field<EditText>(R.id.dialog_networksmb_username).setText("smbtest")
        dialog.field<EditText>(R.id.dialog_networksmb_pwd).setText("smbtest")
        dialog.field<EditText>(R.id.dialog_networksmb_name).setText("home")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        waitFor("the new server listed") { "home" in rowTitles(serverList(main)) }

        longClickRow(serverList(main), rowTitles(serverList(main)).indexOf("home"))
        chooseItem(main.getString(R.string.smb_edit))
        dialog = latestForm()
        assertEquals("smbtest", dialog.field<EditText>(R.id.dialog_networksmb_username).text.toString())
        dialog.field<EditText>(R.id.dialog_networksmb_name).setText("home nas")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        waitFor("the edited name listed") { "home nas" in rowTitles(serverList(main)) }
        assertEquals(1, savedServers().count { it.username == "smbtest" })
    }

    @Test
    fun aServerListsItsSharesAndFoldersOpenAndGoBack() {
        save("guest", "127.0.0.1", guest = 1)
        val main = openNetworkPage()
        waitFor("the saved server listed") { rowTitles(serverList(main)) == listOf("guest") }
        clickRow(serverList(main), 0)

        waitFor("the shares of the server") { fileNames(main).containsAll(listOf("public/", "media/")) }
        assertEquals("", fileNames(main).first())
        openEntry(main, "public/")
        waitFor("the share's folder and video") { fileNames(main) == listOf("", "Clips/", "sample.mp4") }
        openEntry(main, "Clips/")
        waitFor("the folder's video") { fileNames(main) == listOf("", "clip.mkv") }
        openEntry(main, "")
        waitFor("back in the share") { fileNames(main) == listOf("", "Clips/", "sample.mp4") }
        openEntry(main, "")
        waitFor("back at the shares") { fileNames(main).contains("public/") }
        openEntry(main, "")
        waitFor("back at the server list") { main.supportFragmentManager.findFragmentByTag("fragment_network_folder")?.isVisible == true }
        main.tapMenuItem(R.id.menu_toggle_swipe2)
        waitFor("back at the folders") { main.supportFragmentManager.findFragmentByTag("fragment_folder")?.isVisible == true }
    }

    @Test
    fun aTappedVideoPlaysThroughTheStreamServerWithItsSubtitle() {
        val robot = PlayerWindowRobot()
        save("nas", "127.0.0.1", user = "smbtest", password = "smbtest")
        val main = openNetworkPage()
        waitFor("the saved server listed") { rowTitles(serverList(main)) == listOf("nas") }
        clickRow(serverList(main), 0)
        waitFor("the shares of the server") { fileNames(main).contains("media/") }
        openEntry(main, "media/")
        waitFor("the share's video") { fileNames(main).contains("sample.mp4") }
        val link = "http://127.0.0.1:8380/media/sample.mp4"
        // the decoder stand-in reads this length only when it is handed the loopback link
        ShadowMediaMetadataRetriever.addMetadata(link, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")
        openEntry(main, "sample.mp4")

        val service = robot.runStartedService()
        waitFor("the length of the linked video shown") { robot.text(service, R.id.time_text).endsWith(" / 01:00") }
        assertEquals("Sample subtitle", robot.text(service, R.id.subtitle_text))
        val range = URL(link).openConnection() as HttpURLConnection
        range.setRequestProperty("Range", "bytes=80-95")
        assertEquals(206, range.responseCode)
        val share = SingletonContext.getInstance().withCredentials(NtlmPasswordAuthenticator("smbtest", "smbtest"))
        val onShare = SmbFile(service.getCurrentAccount()!!.path, share).openInputStream().use { it.readBytes() }
        assertArrayEquals(onShare.copyOfRange(80, 96), range.inputStream.use { it.readBytes() })
    }

    @Test
    fun aServerThatNeedsALoginButHasNoneOpensTheForm() {
        save("locked", "127.0.0.1")
        val main = openNetworkPage()
        waitFor("the saved server listed") { rowTitles(serverList(main)) == listOf("locked") }
        clickRow(serverList(main), 0)
        assertEquals("127.0.0.1", latestForm().field<EditText>(R.id.dialog_networksmb_address).text.toString())
        assertTrue(fileNames(main).isEmpty())
    }

    @Test
    fun aWrongPasswordAndAnUnreachableServerShowTheCodesMessage() {
        save("wrong", "127.0.0.1", user = "smbtest", password = "not-the-password")
        // 127.0.0.2 is this machine too, where nothing serves SMB (samba listens on 127.0.0.1 only)
        save("away", "127.0.0.2", guest = 1)
        val main = openNetworkPage()
        waitFor("the saved servers listed") { rowTitles(serverList(main)) == listOf("wrong", "away") }
        for (row in 0..1) {
            if (row == 1) {
                main.showNetworkFolder()
                waitFor("the saved servers listed again") { rowTitles(serverList(main)) == listOf("wrong", "away") }
            }
            ShadowToast.reset()
            clickRow(serverList(main), row)
            waitFor("the code's message") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.refresh_account) }
            assertTrue(fileNames(main).isEmpty())
        }
    }

    private fun save(name: String, address: String, guest: Int = 0, user: String = "", password: String = "") {
        servers.saveAccount(AVSMBFolderAccount(FD_NAME = name, FD_ADDRESS = address, FD_GUEST = guest,
            FD_USERNAME = user, FD_PASSWORD = password))
    }

    private fun savedServers() = (servers.getAccounts() as Result.Success).value

    /** The main screen, switched to its network page through the folder screen's toolbar menu. */
    private fun openNetworkPage(): AVVideoActivity {
        val main = Robolectric.buildActivity(AVVideoActivity::class.java).setup().get()
        main.tapMenuItem(R.id.menu_touch_mode)
        waitFor("the server list") { main.supportFragmentManager.findFragmentByTag("fragment_network_folder") is SMBFolderFragment }
        return main
    }

    private fun serverList(main: AVVideoActivity) = list(main, "fragment_network_folder")

    private fun list(main: AVVideoActivity, tag: String): RecyclerView? =
        main.supportFragmentManager.findFragmentByTag(tag)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.also {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 4000)
        }

    private fun rows(list: RecyclerView?): List<View> =
        (0 until (list?.adapter?.itemCount ?: 0)).mapNotNull { list?.findViewHolderForAdapterPosition(it)?.itemView }

    private fun rowTitles(list: RecyclerView?) = rows(list).map { it.findViewById<TextView>(R.id.titleText)!!.text.toString() }

    private fun rowSummaries(list: RecyclerView?) = rows(list).map { it.findViewById<TextView>(R.id.summary_text)!!.text.toString() }

    private fun clickRow(list: RecyclerView?, row: Int) {
        rows(list)[row].performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun longClickRow(list: RecyclerView?, row: Int) {
        rows(list)[row].performLongClick()
        ShadowLooper.idleMainLooper()
    }

    private fun chooseItem(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val items = dialog.listView
        val position = (0 until items.adapter.count).first { items.adapter.getItem(it).toString() == text }
        items.performItemClick(items.adapter.getView(position, null, items), position, position.toLong())
        ShadowLooper.idleMainLooper()
    }

    private fun <T : View> MaterialDialog.field(id: Int): T = customView!!.findViewById<T>(id)!!

    private fun latestForm(): MaterialDialog {
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    /** The names of the file list's entries, the parent entry ("") first. */
    private fun fileNames(main: AVVideoActivity): List<String> {
        if (main.supportFragmentManager.findFragmentByTag("fragment_network_file") !is SmbFileFragment) return emptyList()
        val list = list(main, "fragment_network_file") ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        return ((list.adapter as? androidx.recyclerview.widget.ListAdapter<AVMediaAccount, *>)?.currentList ?: emptyList())
            .map { if (it.networkType == 3L) "" else it.name }
    }

    private fun openEntry(main: AVVideoActivity, name: String) {
        clickRow(list(main, "fragment_network_file"), fileNames(main).indexOf(name))
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(750) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    companion object {
        /** Starts the test server when nothing answers on 127.0.0.1:445; the tests need it. */
        @JvmStatic
        @BeforeClass
        fun smbServer() {
            if (!listening()) ProcessBuilder("bash", "tools/samba-test-server.sh", "start").inheritIO().start().waitFor()
            assertTrue("no SMB server on 127.0.0.1:445 (tools/samba-test-server.sh start)", listening())
        }

        private fun listening() = try {
            Socket().use { it.connect(InetSocketAddress("127.0.0.1", 445), 1000) }
            true
        } catch (e: IOException) {
            false
        }
    }
}
