/*
 * Stateless singleton wrapping API 23 ViewStructure calls used to describe child nodes, marked
 * RequiresApi(23) and DoNotInline so those calls stay inside this class; callers check the SDK
 * level first.
 */
package app.autofill;

import android.view.ViewStructure;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RequiresApi(23)
@StabilityInferred(parameters = 1)
public final class ViewStructureHelper {
   public static final int STABILITY = 0;
   @NotNull
   public static final ViewStructureHelper INSTANCE = new ViewStructureHelper();

   private ViewStructureHelper() {
   }

   @RequiresApi(23)
   @DoNotInline
   public final int addChildCount(@NotNull ViewStructure structure, int num) {
      // Returns the index of the first newly added child slot; pass indexes from there on to
      // newChild.
      return structure.addChildCount(num);
   }

   @RequiresApi(23)
   @DoNotInline
   @Nullable
   public final ViewStructure newChild(@NotNull ViewStructure structure, int index) {
      return structure.newChild(index);
   }

   @RequiresApi(23)
   @DoNotInline
   public final void setDimens(@NotNull ViewStructure structure, int left, int top, int scrollX, int scrollY, int width, int height) {
      structure.setDimens(left, top, scrollX, scrollY, width, height);
   }

   @RequiresApi(23)
   @DoNotInline
   public final void setId(@NotNull ViewStructure structure, int id, @Nullable String packageName, @Nullable String typeName, @Nullable String entryName) {
      // packageName, typeName and entryName may be null when the id has no resource name.
      structure.setId(id, packageName, typeName, entryName);
   }
}
