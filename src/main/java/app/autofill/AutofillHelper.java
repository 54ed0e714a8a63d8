package app.autofill;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

import androidx.annotation.Y_2;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Y_2(26)
@StabilityInferred(parameters = 1)
public final class AutofillHelper {
   public static final int STABILITY = 0;
   @NotNull
   public static final AutofillHelper INSTANCE = new AutofillHelper();

   private AutofillHelper() {
   }

   @Y_2(26)
   @androidx.annotation.u_2
   @Nullable
   public final AutofillId getAutofillId(@NotNull ViewStructure structure) {
      return structure.getAutofillId();
   }

   @Y_2(26)
   @androidx.annotation.u_2
   public final boolean isDate(@NotNull AutofillValue autofillValue) {
      return autofillValue.isDate();
   }

   @Y_2(26)
   @androidx.annotation.u_2
   public final boolean isList(@NotNull AutofillValue autofillValue) {
      return autofillValue.isList();
   }

   @Y_2(26)
   @androidx.annotation.u_2
   public final boolean isText(@NotNull AutofillValue autofillValue) {
      return autofillValue.isText();
   }

   @Y_2(26)
   @androidx.annotation.u_2
   public final boolean isToggle(@NotNull AutofillValue autofillValue) {
      return autofillValue.isToggle();
   }

   @Y_2(26)
   @androidx.annotation.u_2
   public final void setAutofillHints(@NotNull ViewStructure structure, @NotNull String[] hints) {
      structure.setAutofillHints(hints);
   }

   @Y_2(26)
   @androidx.annotation.u_2
   public final void setAutofillId(@NotNull ViewStructure structure, @NotNull AutofillId id, int virtualId) {
      // id belongs to the parent; virtualId names the child within it.
      structure.setAutofillId(id, virtualId);
   }

   @Y_2(26)
   @androidx.annotation.u_2
   public final void setAutofillType(@NotNull ViewStructure structure, int type) {
      // type takes one of the View.AUTOFILL_TYPE_ constants.
      structure.setAutofillType(type);
   }

   @Y_2(26)
   @androidx.annotation.u_2
   @NotNull
   public final CharSequence getTextValue(@NotNull AutofillValue autofillValue) {
      return autofillValue.getTextValue();
   }
}
