package ms.dev.base;

import io.reactivex.J_2;

import org.jetbrains.annotations.NotNull;

/**
 * Both streams are declared non-null, so subscribers need no null check.
 */
public interface RxStateSource {
   @NotNull
   J_2 observeState();

   @NotNull
   J_2 observeEvents();
}
