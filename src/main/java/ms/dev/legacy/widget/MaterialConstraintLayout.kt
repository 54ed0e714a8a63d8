/*
 * Wraps a ConstraintLayout so it can show a ripple touch effect and restyle itself when the app
 * theme changes. Construction sets up the ripple and reads a style id, unless in edit mode. While
 * the view is attached to a window, it listens for theme changes when that id is non-zero, and it
 * stops listening on detach. Touch events, click listeners and background changes are all routed
 * through one lazily created RippleManager, so the ripple stays in place as these change.
 */
package ms.dev.legacy.widget

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.rey.material.util.ViewUtil
import com.rey.material.app.ThemeManager
import com.rey.material.drawable.RippleDrawable
import com.rey.material.widget.RippleManager

class MaterialConstraintLayout : ConstraintLayout, ThemeManager.OnThemeChangedListener {

    constructor(context: Context) : super(context) {
        init(context, null, 0, 0);
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * Holds the last style id that was applied; it starts at Int.MIN_VALUE, so the first resolved
     * id normally differs from it and gets applied.
     */
    private var currentColor: Int = Int.MIN_VALUE;
    private var themeId: Int = 0;
    /**
     * Applies the style's attributes to this view, then runs the ripple setup again with the new
     * style so the ripple matches it.
     */
    private fun applyTheme(theme: Int) {
        ViewUtil.applyStyle(this, theme)
        applyRipple(context, null, 0, theme);
    }

    private fun applyRipple(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, param: Int) {
        getRippleHelper()?.onCreate(this, context, attrs, defStyleAttr, param)
    }

    private var rippleHelper: RippleManager? = null;
    /**
     * Creates the manager on first use with a double-checked lock on the RippleManager class, so
     * later calls reuse the same instance.
     */
    private fun getRippleHelper(): RippleManager? {
        if (rippleHelper == null) {
            synchronized(RippleManager::class.java) {
                if (rippleHelper == null)
                    rippleHelper = RippleManager();
            }
        }
        return rippleHelper;
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, param: Int) {
        applyRipple(context, attrs, defStyleAttr, param)
        if (!isInEditMode) {
            // A themeId of zero means theme listening is skipped in onAttachedToWindow and
            // onDetachedFromWindow.
            themeId = ThemeManager.getStyleId(context, attrs, defStyleAttr, param)
        }
    }

    override fun onThemeChanged(event: ThemeManager.OnThemeChangedEvent?) {
        // Restyles only when the resolved style id differs from the last applied one, which avoids
        // reapplying the same style on repeated events.
        var themeIdTemp = ThemeManager.getInstance().getCurrentStyle(themeId);
        if (currentColor != themeIdTemp) {
            currentColor = themeIdTemp;
            applyTheme(themeIdTemp);
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (themeId != 0) {
            ThemeManager.getInstance().registerOnThemeChangedListener(this);
            // Applies the current style right away instead of waiting for the next theme change
            // event.
            onThemeChanged(null)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops any running ripple so it does not keep animating on a detached view.
        RippleManager.cancelRipple(this);
        if (themeId != 0) {
            ThemeManager.getInstance().unregisterOnThemeChangedListener(this);
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The layout's own touch handling always runs first; the event counts as consumed if
        // either it or the ripple manager consumed it.
        var ret = super.onTouchEvent(event)
        return getRippleHelper()?.onTouchEvent(this, event) == true
                || ret;
    }

    override fun setBackgroundDrawable(drawable: Drawable?) {
        var bg = background;
        // If a ripple background is already set, a plain drawable is placed inside it instead of
        // replacing it, so the ripple survives; a new RippleDrawable replaces it.
        if (bg is RippleDrawable) {
            if (drawable !is RippleDrawable) {
                (bg as RippleDrawable).setBackgroundDrawable(drawable);
                return;
            }
        }
        super.setBackgroundDrawable(drawable)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        var rl = getRippleHelper()
        // The caller's listener is stored in the ripple manager, which is then set as the real
        // listener through a recursive call that takes this branch; with a null manager, null ===
        // null also leads here.
        if (l === rl)
            super.setOnClickListener(l);
        else {
            rl?.setOnClickListener(l);
            setOnClickListener(rl);
        }
    }
}
