/*
 * Supplies the RxJava schedulers used to observe state and to observe events.
 */
package ms.dev.base;

import io.reactivex.Scheduler;

import org.jetbrains.annotations.NotNull;

public interface RxStateSource {
   @NotNull
   Scheduler observeState();

   @NotNull
   Scheduler observeEvents();
}
