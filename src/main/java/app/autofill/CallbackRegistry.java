/*
 * Keeps ViewListener entries in insertion order under their own ids, and routes a fill value to
 * the onFill function of the listener registered for an autofill id.
 */
package app.autofill;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Registry of {@link ViewListener} instances keyed by their id. */
@StabilityInferred(parameters = 0)
@androidx.compose.ui.ExperimentalComposeUiApi
public final class CallbackRegistry {
   public static final int STABILITY = 8;
   @NotNull
   private final Map<Integer, ViewListener> listeners = new LinkedHashMap<>();

   @NotNull
   public final Map<Integer, ViewListener> getListeners() {
      // Returns the live map, not a copy.
      return this.listeners;
   }

   @Nullable
   public final Unit dispatch(int autofillId, @NotNull String value) {
      ViewListener listener = this.listeners.get(autofillId);
      if (listener != null) {
         Function1<String, Unit> onFill = listener.getOnFill();
         if (onFill != null) {
            onFill.invoke(value);
            return Unit.INSTANCE;
         }
      }

      // Null when no listener has this id or its onFill is null.
      return null;
   }

   public final void register(@NotNull ViewListener listener) {
      // A second listener with the same id replaces the first but keeps its original position in
      // iteration order.
      this.listeners.put(listener.getId(), listener);
   }
}
