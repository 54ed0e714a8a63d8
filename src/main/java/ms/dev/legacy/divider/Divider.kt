/*
 * A plain View that adds nothing but a default style, taken from the theme's dividerStyle
 * attribute.
 */
package ms.dev.legacy.divider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.R as AppResources

class Divider @JvmOverloads constructor(
  context: Context?,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = AppResources.attr.dividerStyle
) : View(context, attrs, defStyleAttr)
