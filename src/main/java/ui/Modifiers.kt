package ui

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Clips the element to [shape]. */
fun Modifier.withShape(shape: Shape): Modifier = clip(shape)

/** Lets a text take its own size, centred in the space it is given. */
fun Modifier.styled(): Modifier = wrapContentSize()
