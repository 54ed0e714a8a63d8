/*
 * Receives a call when a ViewListener node is added and when one is removed.
 */
package app.autofill;

import org.jetbrains.annotations.NotNull;

@androidx.compose.ui.ExperimentalComposeUiApi
public interface ViewCallback {
   void onAdded(@NotNull ViewListener node);

   void onRemoved(@NotNull ViewListener node);
}
