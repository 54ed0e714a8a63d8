/*
 * A BaseTextView whose default style comes from the theme's text14LeftStyle attribute when no
 * style is passed.
 */
package ms.dev.legacy.textview

import android.content.Context
import android.util.AttributeSet
import app.R as AppResources
import ms.dev.legacy.base.BaseTextView

class Text14Left @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = AppResources.attr.text14LeftStyle
) : BaseTextView(context, attrs, defStyle)
