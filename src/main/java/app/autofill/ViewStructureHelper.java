package app.autofill;

import android.view.ViewStructure;

import androidx.annotation.Y_2;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Y_2(23)
@StabilityInferred(parameters = 1)
public final class ViewStructureHelper {
   public static final int STABILITY = 0;
   @NotNull
   public static final ViewStructureHelper INSTANCE = new ViewStructureHelper();

   private ViewStructureHelper() {
   }

   @Y_2(23)
   @androidx.annotation.u_2
   public final int addChildCount(@NotNull ViewStructure structure, int num) {
      return structure.addChildCount(num);
   }

   @Y_2(23)
   @androidx.annotation.u_2
   @Nullable
   public final ViewStructure newChild(@NotNull ViewStructure structure, int index) {
      return structure.newChild(index);
   }

   @Y_2(23)
   @androidx.annotation.u_2
   public final void setDimens(@NotNull ViewStructure structure, int left, int top, int scrollX, int scrollY, int width, int height) {
      structure.setDimens(left, top, scrollX, scrollY, width, height);
   }

   @Y_2(23)
   @androidx.annotation.u_2
   public final void setId(@NotNull ViewStructure structure, int id, @Nullable String packageName, @Nullable String typeName, @Nullable String entryName) {
      structure.setId(id, packageName, typeName, entryName);
   }
}
