/*
 * Draws a label above an optional description in a column that is aligned to the start and spaced
 * by the theme's item spacing, and each text gets the placeholder modifier. The two functions
 * share this layout and differ in text type and label color.
 */
package listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.theme.LuaDesign
import app.theme.text.TextStyles
import ms.dev.design.placeholder.placeholder

/**
 * The label is always drawn. The color parameter tints only the description, while the label uses
 * the theme's primary text color.
 */
@Composable
public fun stackedLabelDescription(
  label: AnnotatedString,
  modifier: Modifier = Modifier,
  description: AnnotatedString? = null,
  labelStyle: TextStyle = TextStyles.getBodyStyle(),
  descriptionStyle: TextStyle = TextStyles.getBodyStyle(),
  color: Color = LuaDesign.colors.textSecondary,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(LuaDesign.dimensions.itemSpacing),
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = label,
      modifier = Modifier.placeholder(),
      color = LuaDesign.colors.textPrimary,
      style = labelStyle,
    )

    // isNullOrEmpty smart-casts description to non-null, so an empty description adds no second
    // Text and no spacing gap.
    if (!(description.isNullOrEmpty())) {
      Text(
        text = description,
        modifier = Modifier.placeholder(),
        color = color,
        style = descriptionStyle,
      )
    }
  }
}

@Composable
public fun stackedLabelDescriptionText(
  label: String,
  modifier: Modifier = Modifier,
  description: String? = null,
  labelStyle: TextStyle = TextStyles.getBodyStyle(),
  descriptionStyle: TextStyle = TextStyles.getBodyStyle(),
  color: Color = LuaDesign.colors.textSecondary,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(LuaDesign.dimensions.itemSpacing),
    horizontalAlignment = Alignment.Start,
  ) {
    // Color.Unspecified lets labelStyle's color, or the inherited content color, decide the
    // label's color.
    Text(
      text = label,
      modifier = Modifier.placeholder(),
      color = Color.Unspecified,
      style = labelStyle,
    )

    // A null or "" description is skipped, the same as the annotated variant.
    if (!(description.isNullOrEmpty())) {
      Text(
        text = description,
        modifier = Modifier.placeholder(),
        color = color,
        style = descriptionStyle,
      )
    }
  }
}
