/*
 * Builds and shows a Crouton message over an activity that is held only through a weak reference.
 * The setters collect state into a Configuration builder, a Style builder and the text and layout
 * fields. show() then builds both, picks a makeText or make variant from that state, attaches an
 * optional click listener and displays the result. It keeps the result so hide() and cancel() can
 * remove it later. Setters must run before show(), and each show() builds a fresh crouton from
 * whatever has been set so far.
 */
package ms.dev.toast

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.log.Logger
import de.keyboardsurfer.android.widget.crouton.Crouton
import de.keyboardsurfer.android.widget.crouton.Configuration as CroutonConfig
import de.keyboardsurfer.android.widget.crouton.Style as ToastStyle
import java.lang.ref.WeakReference

class CroutonHelper(activity: Activity) {


    private var DEFAULT_MODE = 0
    private val VIEW_MODE = 1

    private val mode: Int = DEFAULT_MODE
    private var crouton: Crouton? = null
    private var layoutId: Int = 0
    private var customView: View? = null
    private var customContainer: ViewGroup? = null
    private var clickListener: View.OnClickListener? = null


    private val config: CroutonConfig.Builder = CroutonConfig.Builder()
    private val style: ToastStyle.Builder = ToastStyle.Builder(ToastStyle.INFO)
    private var text = ""
    /**
     * Weak so that this helper never keeps a finished activity alive; once the activity is
     * collected, calls that need it do nothing.
     */
    private var activityRef: WeakReference<Activity>? = WeakReference(activity)

    /**
     * With all set, every queued crouton in the app is cancelled. Otherwise only the one from the
     * latest show() is cancelled, and nothing happens if show() has not built one.
     */
    fun hide(all: Boolean) {
        if (all) {
            Crouton.cancelAllCroutons()
        } else {
            crouton?.cancel()
        }
    }

    fun clearForActivity() {
        activity?.let { Crouton.clearCroutonsForActivity(it) }
    }

    fun cancel() {
        Crouton.hide(crouton)
    }

    /**
     * Zero is ignored, which leaves the builder's current duration in place.
     */
    fun setDuration(duration: Int) {
        if (duration != 0) {
            config.setDuration(duration)
        }
    }

    /**
     * Parses a numeric string: "4000" becomes setDuration(4000) and "0" ends up ignored. A value
     * such as "4s" is logged and leaves the duration unchanged.
     */
    fun setDurationText(duration: String) {
        if (duration != "") {
            try {
                setDuration(duration.toInt())
            } catch (e: Exception) {
                Logger.logException("CroutonHelper", e)
            }
        }
    }

    fun setLongDuration(longDuration: Boolean) {
        if (longDuration) {
            config.setDuration(5000)
        } else {
            config.setDuration(3000)
        }
    }

    fun setTextSize(size: Int) {
        if (size != 0) {
            style.setTextSize(size)
        }
    }

    fun setPadding(padding: Int) {
        if (padding != 0) {
            style.setPaddingInPixels(padding)
        }
    }

    /**
     * Only the background colour changes; a null style, or any style other than these three, keeps
     * the current colour.
     */
    fun setStyle(toastStyle: ToastStyle?) {
        if (toastStyle != null) {
            when (toastStyle) {
                ToastStyle.ALERT -> style.setBackgroundColor(-48060)
                ToastStyle.CONFIRM -> style.setBackgroundColor(-6697984)
                ToastStyle.INFO -> style.setBackgroundColor(-13388315)
            }
        }
    }

    fun setTextRes(res: Int) {
        activity?.let {
            text = it.getString(res)
        }
    }

    fun setText(croutonText: String) {
        text = croutonText
    }

    /**
     * A nonzero id also clears customContainer, so show() takes its layout-id branch.
     */
    fun setLayoutId(id: Int) {
        if (id != 0) {
            layoutId = id
            customContainer = null
        }
    }

    private val activity: Activity?
        get() = activityRef?.get()

    /**
     * Returns true without showing anything when the activity is gone. The click listener goes on
     * customView first, then on the container, and only then on the crouton itself.
     */
    fun show(): Boolean {
        val activity = activity ?: return true
        val toastStyle = style.build()
        val croutonConfig = config.build()
        val croutonView = customContainer

        if (mode == DEFAULT_MODE) {
            if (layoutId == 0 && croutonView == null) {
                crouton = Crouton.makeText(activity, text, toastStyle)
                    .setConfiguration(croutonConfig)
            } else if (layoutId != 0) {
                crouton = Crouton.makeText(activity, text, toastStyle, layoutId)
                    .setConfiguration(croutonConfig)
            } else if (croutonView == null) {
                return false
            } else {
                crouton = Crouton.makeText(activity, text, toastStyle, croutonView)
                    .setConfiguration(croutonConfig)
            }
        } else if (mode == VIEW_MODE) {
            val view = customView ?: return false
            if (croutonView != null) {
                crouton = Crouton.make(activity, view, croutonView)
            } else {
                crouton = Crouton.make(activity, view, layoutId, croutonConfig)
            }
        }
        val listener = clickListener
        if (listener != null) {
            val view = customView
            if (view != null) {
                view.setOnClickListener(listener)
            } else if (croutonView != null) {
                croutonView.setOnClickListener(listener)
            } else {
                crouton?.setOnClickListener(listener)
            }
        }
        crouton?.show()
        return true
    }
}
