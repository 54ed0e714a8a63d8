/*
 * Immutable value of four fields, a composable flag and three int counts, with equals, hashCode
 * and toString over all four; copy builds a new instance, copyWithDefaults picks each field from
 * an existing instance or from the arguments by mask bit, and several getters are second names for
 * the same fields.
 */
package app.compose.info;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class ComposableInfo {
   public static final int STABILITY = 0;

   private final boolean isComposable;
   private final int realParamsCount;
   private final int changedParams;
   private final int defaultParams;

   public ComposableInfo(boolean isComposable, int realParamsCount, int changedParams, int defaultParams) {
      this.isComposable = isComposable;
      this.realParamsCount = realParamsCount;
      this.changedParams = changedParams;
      this.defaultParams = defaultParams;
   }

   // Each set bit in the mask keeps the value of the given info instead of the passed argument.
   public static ComposableInfo copyWithDefaults(ComposableInfo info, boolean isComposable, int realParamsCount, int changedParams, int defaultParams, int mask, Object marker) {
      // Bits 1, 2, 4 and 8 select isComposable, realParamsCount, changedParams and defaultParams
      // in that order; for example, mask 5 keeps info's flag and changedParams and takes the other
      // two from the arguments, while mask 0 uses only the arguments.
      return info.copy((mask & 1) != 0 ? info.isComposable : isComposable, (mask & 2) != 0 ? info.realParamsCount : realParamsCount, (mask & 4) != 0 ? info.changedParams : changedParams,
            (mask & 8) != 0 ? info.defaultParams : defaultParams);
   }

   public final boolean isComposable() {
      return this.isComposable;
   }

   public final int getRealParamsCount() {
      return this.realParamsCount;
   }

   public final int getChangedParams() {
      return this.changedParams;
   }

   public final int getDefaultParams() {
      return this.defaultParams;
   }

   @NotNull
   public final ComposableInfo copy(boolean isComposable, int realParamsCount, int changedParams, int defaultParams) {
      return new ComposableInfo(isComposable, realParamsCount, changedParams, defaultParams);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ComposableInfo)) {
         return false;
      } else {
         ComposableInfo that = (ComposableInfo) other;
         // Fields are compared in declaration order, and the first difference returns false.
         if (this.isComposable != that.isComposable) {
            return false;
         } else if (this.realParamsCount != that.realParamsCount) {
            return false;
         } else if (this.changedParams != that.changedParams) {
            return false;
         } else {
            return this.defaultParams == that.defaultParams;
         }
      }
   }

   /**
    * Same field as getChangedParams; getDefaultBits likewise mirrors getDefaultParams.
    */
   public final int getChangedBits() {
      return this.changedParams;
   }

   public final int getDefaultBits() {
      return this.defaultParams;
   }

   @Override
   public int hashCode() {
      int composableHash = Boolean.hashCode(this.isComposable);
      int paramsCount = this.realParamsCount;
      int changed = this.changedParams;
      // Hashes the same four fields that equals compares, so equal objects hash alike; for example
      // true, 2, 0, 1 gives ((1231*31+2)*31+0)*31+1 = 36674644.
      return (((composableHash * 31 + paramsCount) * 31 + changed) * 31 + this.defaultParams);
   }

   /**
    * Same field as getRealParamsCount.
    */
   public final int getParamCount() {
      return this.realParamsCount;
   }

   public final boolean isComposableFlag() {
      return this.isComposable;
   }

   @Override
   @NotNull
   public String toString() {
      return "ComposableInfo(isComposable=" + this.isComposable + ", realParamsCount=" + this.realParamsCount + ", changedParams=" + this.changedParams + ", defaultParams=" + this.defaultParams + ")";
   }
}
