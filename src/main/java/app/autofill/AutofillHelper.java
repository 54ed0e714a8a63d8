/*
 * Stateless singleton of one-line wrappers over API 26 ViewStructure and AutofillValue calls; each
 * is marked RequiresApi(26) and DoNotInline so the newer platform calls stay inside this class,
 * and callers must check the SDK level before using them.
 */
package app.autofill;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RequiresApi(26)
@StabilityInferred(parameters = 1)
public final class AutofillHelper {
   public static final int STABILITY = 0;
   @NotNull
   public static final AutofillHelper INSTANCE = new AutofillHelper();

   private AutofillHelper() {
   }

   @RequiresApi(26)
   @DoNotInline
   @Nullable
   public final AutofillId getAutofillId(@NotNull ViewStructure structure) {
      return structure.getAutofillId();
   }

   @RequiresApi(26)
   @DoNotInline
   public final boolean isDate(@NotNull AutofillValue autofillValue) {
      // Each isX check tests for one value kind: date, list, text or toggle.
      return autofillValue.isDate();
   }

   @RequiresApi(26)
   @DoNotInline
   public final boolean isList(@NotNull AutofillValue autofillValue) {
      return autofillValue.isList();
   }

   @RequiresApi(26)
   @DoNotInline
   public final boolean isText(@NotNull AutofillValue autofillValue) {
      return autofillValue.isText();
   }

   @RequiresApi(26)
   @DoNotInline
   public final boolean isToggle(@NotNull AutofillValue autofillValue) {
      return autofillValue.isToggle();
   }

   @RequiresApi(26)
   @DoNotInline
   public final void setAutofillHints(@NotNull ViewStructure structure, @NotNull String[] hints) {
      structure.setAutofillHints(hints);
   }

   @RequiresApi(26)
   @DoNotInline
   public final void setAutofillId(@NotNull ViewStructure structure, @NotNull AutofillId id, int virtualId) {
      // virtualId marks a virtual child under the host view that id identifies.
      structure.setAutofillId(id, virtualId);
   }

   @RequiresApi(26)
   @DoNotInline
   public final void setAutofillType(@NotNull ViewStructure structure, int type) {
      // type is one of the View.AUTOFILL_TYPE_ constants, such as text or toggle.
      structure.setAutofillType(type);
   }

   @RequiresApi(26)
   @DoNotInline
   @NotNull
   public final CharSequence getTextValue(@NotNull AutofillValue autofillValue) {
      // The platform throws IllegalStateException for a non-text value, so check isText first.
      return autofillValue.getTextValue();
   }
}
