/*
 * Extends the AppCompat text view so that compound drawables can come from XML attributes or from
 * resource ids, and are always loaded through AppCompatResources. During construction, each of the
 * four drawable attributes that is set replaces the drawable on its side, and unset sides keep
 * whatever the superclass has already applied.
 */
package ms.dev.legacy.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.content.res.TypedArray
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.content.res.AppCompatResources
import app.R as AppResources

open class BaseTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
      if (attrs != null) {
        // The block reads every drawable before the trailing recycle() runs on the TypedArray that
        // apply returns, so no value may be read after that call.
        context.obtainStyledAttributes(attrs, AppResources.styleable.BaseTextView).apply {
          val drawableLeft = loadDrawableAttr(this, AppResources.styleable.BaseTextView_drawableLeftCompat)
          val drawableTop = loadDrawableAttr(this, AppResources.styleable.BaseTextView_drawableTopCompat)
          val drawableRight = loadDrawableAttr(this, AppResources.styleable.BaseTextView_drawableRightCompat)
          val drawableBottom = loadDrawableAttr(this, AppResources.styleable.BaseTextView_drawableBottomCompat)

          // A side whose attribute is missing or resolves to id 0 yields null and falls back to
          // its current drawable, so only the given sides change.
          val current = compoundDrawables
          setCompoundDrawablesWithIntrinsicBounds(
            drawableLeft ?: current[0],
            drawableTop ?: current[1],
            drawableRight ?: current[2],
            drawableBottom ?: current[3]
          )
        }.recycle()
      }
    }

    /**
     * Passing id 0 for a side clears that side, because loadDrawable returns null for it.
     */
    override fun setCompoundDrawablesWithIntrinsicBounds(
      @DrawableRes left: Int,
      @DrawableRes top: Int,
      @DrawableRes right: Int,
      @DrawableRes bottom: Int
    ) {
      super.setCompoundDrawablesWithIntrinsicBounds(
        loadDrawable(left),
        loadDrawable(top),
        loadDrawable(right),
        loadDrawable(bottom)
      )
    }

    private fun loadDrawable(@DrawableRes resId: Int): Drawable? =
      if (resId != 0) AppCompatResources.getDrawable(context, resId) else null


    private fun loadDrawableAttr(typedArray: TypedArray, index: Int): Drawable? =
      typedArray.getResourceId(index, 0).let {
        if (it != 0) AppCompatResources.getDrawable(context, it) else null
      }

}
