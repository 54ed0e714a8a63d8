/*
 * Overrides the register, pause, show and destroy calls of BannerAd so that each does nothing.
 * Each returns Unit.INSTANCE at once, which a Kotlin caller reads as the suspend call finishing
 * without suspending; the continuation is never touched.
 */
package ms.dev.ads;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 1
)
public final class NoOpAdManager extends BannerAd {

    @Override
    @Nullable
    public Object registerAd2(@NotNull Activity activity, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    @Nullable
    public Object pauseAd(@NotNull Activity activity, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }


    @Override
    @Nullable
    public Object showAd(@NotNull Activity activity, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }


    /**
     * Nothing to release, since this class holds no ad state of its own.
     */
    @Override
    @Nullable
    public Object destroyAd(@NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
