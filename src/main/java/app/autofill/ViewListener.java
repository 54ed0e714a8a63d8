package app.autofill;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/** A fillable field known to {@link CallbackRegistry}: its autofill id and what to do with a filled value. */
public final class ViewListener {
   private final int id;
   @Nullable
   private final Function1<String, Unit> onFill;

   public ViewListener(int id, @Nullable Function1<String, Unit> onFill) {
      this.id = id;
      this.onFill = onFill;
   }

   public final int getId() {
      return this.id;
   }

   @Nullable
   public final Function1<String, Unit> getOnFill() {
      return this.onFill;
   }
}
