package app.functions

import androidx.compose.runtime.Composable

/** A slot of composable content. */
typealias ComposableContent = @Composable () -> Unit
