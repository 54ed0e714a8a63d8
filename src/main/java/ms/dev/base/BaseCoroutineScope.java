/*
 * Gives subclasses a coroutine scope built on one lazily created Job plus the Android main
 * dispatcher; cancel() cancels that Job and so every coroutine started in this scope, while
 * subclasses supply onStart and onStop.
 */
package ms.dev.base;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public abstract class BaseCoroutineScope implements CoroutineScope {
   public static final int STABLE = 8;
   @NotNull
   private final Lazy job$delegate = LazyKt.lazy(() -> job_delegate$lambda$0());

   private final Job getJob() {
      return (Job)this.job$delegate.getValue();
   }

   public abstract void onStart();

   public abstract void onStop();

   public void cancel() {
      this.getJob().cancel(null);
   }

   @Override
   @NotNull
   public CoroutineContext getCoroutineContext() {
      return this.getJob().plus(Dispatchers.getMain());
   }

   private static final CompletableJob job_delegate$lambda$0() {
      return JobKt.Job(null);
   }
}
