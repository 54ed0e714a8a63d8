/*
 * A BaseTextView whose default style comes from the theme's text18LeftStyle attribute when no
 * style is passed.
 */
package ms.dev.legacy.textview

import android.content.Context
import android.util.AttributeSet
import app.R as AppResources
import ms.dev.legacy.base.BaseTextView

class Text18Left @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = AppResources.attr.text18LeftStyle
) : BaseTextView(context, attrs, defStyle)
