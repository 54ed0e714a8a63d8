/*
 * Plays a 60-second video through the robot's main-screen path and checks the window's subtitles:
 * the file beside it, named like the video, loads by itself, and its only cue (5 s to 8 s, as
 * subtitleBeside writes it) is shown or blanked as the paused position moves across it. The sync
 * and size controls from the subtitle menu, a subtitle loaded by path, and the subtitle and audio
 * track dialogs are then checked against the text shown and the fields kept on the current
 * account.
 */
package ms.window.service

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.R
import com.afollestad.materialdialogs.MaterialDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Subtitles in the window: the file beside the video, a chosen one, sync, size and tracks. */
@RunWith(RobolectricTestRunner::class)
class SubtitleTest {
    private val robot = PlayerWindowRobot()

    @After
    fun forget() = robot.forgetSavedItems()
    /**
     * Declared after robot because Kotlin runs property initializers in order; the file is 1024
     * zero bytes whose only length is the retriever's default 60 000 ms.
     */
    private val video = robot.video("movie.mp4", 31)

    private fun subtitleBeside(name: String, text: String): File {
        val file = File(robot.app.filesDir, name)
        // One SRT cue from 5.000 s to 8.000 s, written in the same folder as the video, so
        // "movie.srt" sits beside "movie.mp4".
        file.writeText("1\n00:00:05,000 --> 00:00:08,000\n$text\n\n")
        return file
    }

    private fun shown(service: AVMediaService): String {
        // Runs what the player posted after a seek or sync change before the subtitle view is
        // read.
        robot.idle(20)
        return robot.text(service, R.id.subtitle_text)
    }

    /** Pauses, then moves to [promille] of the length with the seek bar, as a finger does. */
    private fun seekPaused(service: AVMediaService, promille: Int) {
        // Clicking play only while playing makes it a pause, so the position stays where the bar
        // puts it.
        if (service.player.isPlaying()) robot.click(service, R.id.btn_play)
        val bar = service.controller.seekBar as SeekBar
        bar.progress = promille
        // Setting progress alone does not seek; the seek happens in the listener's stop-tracking
        // callback, which a finger's release delivers.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        robot.idle(20)
    }

    private fun tapRow(dialog: MaterialDialog, row: Int) {
        val list = dialog.listView!!
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
    }

    private fun pickMenuRow(service: AVMediaService, row: Int) {
        (service.openMenu!!.contentView as ViewGroup).getChildAt(row).performClick()
        robot.idle(50)
    }

    @Test
    fun theSubtitleBesideTheVideoShowsByItselfAndFollowsSyncAndSize() {
        subtitleBeside("movie.srt", "Hello")
        val service = robot.playFromMainScreen(video, listOf(video))

        // 100 of 1000 is 6 000 ms of 60 000, inside the 5 s to 8 s cue.
        seekPaused(service, 100) // 6 s
        assertEquals("Hello", shown(service))
        // 8 160 ms is past the cue's 8 000 ms end, so nothing is shown.
        seekPaused(service, 136) // 8.16 s
        assertEquals("", shown(service))

        robot.click(service, R.id.btn_subtitle)
        pickMenuRow(service, 0)
        assertEquals(View.VISIBLE, service.controller.syncView2!!.visibility)
        // One step is 500 ms, kept on the account as subDelta.
        robot.click(service, R.id.btn_sync_up)
        assertEquals("+0.5s", robot.text(service, R.id.sync_text))
        assertEquals(500, service.getCurrentAccount()!!.subDelta)
        // With +500 ms the cue runs from 5.5 s to 8.5 s, so the same 8.16 s position shows it
        // again.
        assertEquals("Hello", shown(service))

        robot.click(service, R.id.btn_subtitle)
        pickMenuRow(service, 2)
        assertEquals(View.VISIBLE, service.controller.sizeView1!!.visibility)
        val before = service.controller.subtitleView!!.textSize
        val setting = robot.text(service, R.id.size_text).toInt()
        robot.click(service, R.id.btn_size_up)
        // The size setting steps by 5, and the view's text size grows with it.
        assertEquals((setting + 5).toString(), robot.text(service, R.id.size_text))
        assertTrue(service.controller.subtitleView!!.textSize > before)
    }

    @Test
    fun aChosenSubtitleAndTheTrackDialog() {
        subtitleBeside("movie.srt", "Hello")
        val other = subtitleBeside("other.srt", "World")
        val service = robot.playFromMainScreen(video, listOf(video))
        seekPaused(service, 100)
        assertEquals("Hello", shown(service))

        // What ChooseSubtitleDialog hands the window once a file is picked.
        service.controller.loadSubtitle(other.path)
        assertEquals("World", shown(service))
        assertEquals(other.path, service.getCurrentAccount()!!.subtitle)

        robot.click(service, R.id.btn_subtitle)
        pickMenuRow(service, 3)
        val tracks = ShadowDialog.getLatestDialog() as MaterialDialog
        // Both files are listed, the one beside the video in row 0, which is why tapping row 0
        // brings "Hello" back.
        assertEquals(2, tracks.listView!!.adapter.count)
        tapRow(tracks, 0)
        robot.idle(50)
        assertEquals("Hello", shown(service))
        assertEquals(0, service.getCurrentAccount()!!.subtitleIndex)

        // The window icon opens a different menu, in which row 4 opens the audio track dialog.
        robot.click(service, R.id.window_icon)
        pickMenuRow(service, 4) // audio track
        val audio = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(1, audio.listView!!.adapter.count)
        tapRow(audio, 0)
        robot.idle(50)
        assertEquals(0, service.getCurrentAccount()!!.audioIndex)
    }
}
