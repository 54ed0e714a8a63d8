/*
 * Starts the manifest's launcher, waits until it opens another screen and builds that screen from
 * the intent it was given. It then prints the screen's class, its toolbar title, the fragment held
 * in each of its three slots and every visible text.
 */
package ms.dev.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.R
import ms.dev.activity.InitComponent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The host's part of the README's start command: starts the manifest's launcher as Android
 * would, follows it to the main screen and prints what that screen shows. Not a test (surefire
 * runs it only when named: -Dtest=StartProgram).
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @Test
    fun start() {
        val launcher = Robolectric.buildActivity(InitComponent::class.java).setup().get()
        // Polls with no upper bound, draining the main looper every 20 ms, until the launcher has
        // started another activity.
        var next = shadowOf(launcher).nextStartedActivity
        while (next == null) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            next = shadowOf(launcher).nextStartedActivity
        }
        // The class is loaded from the intent's component name, so whichever screen the launcher
        // chose is built, with the launcher's own intent; the cast gives access to the fragment
        // manager.
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next)
            .setup().get() as androidx.fragment.app.FragmentActivity
        // Twenty rounds of looper draining with 10 ms sleeps, the same pattern as MainScreenTest's
        // settle.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }

        println("activity: " + main.javaClass.name)
        println("toolbar title: " + main.findViewById<Toolbar>(R.id.toolbar)?.title)
        for ((name, id) in listOf("header" to R.id.module_area_header, "centre" to R.id.module_area_center, "fab" to R.id.module_area_fab)) {
            println("$name slot: " + (main.supportFragmentManager.findFragmentById(id)?.javaClass?.name ?: "(empty)"))
        }
        println("visible texts: " + texts(main.window.decorView).joinToString(" | "))
    }

    /**
     * Walks the view tree depth-first: a view that is not visible drops its whole subtree, a
     * TextView with non-blank text gives that text, a group joins its children's results in child
     * order, and any other view gives nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
