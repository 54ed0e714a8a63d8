package ms.dev.ads;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ms.dev.activity.AVActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ad lifecycle contract. Methods taking a Continuation are Kotlin suspend functions seen from
 * Java; they return a result or the suspension marker.
 */
public interface AdManager {

    @Nullable Object initialize(@NotNull Continuation<? super Unit> continuation);

    @Nullable Object registerAd(@NotNull Activity activity,@NotNull Continuation<? super Unit> continuation);

    @Nullable Object pauseAd(@NotNull Activity activity,@NotNull Continuation<? super Unit> continuation);

    @Nullable Object showAd(@NotNull Activity activity,@NotNull Continuation<? super Unit> continuation);

    void loadBanner(@NotNull AVActivity viewGroup,@Nullable AdListener2 adListener2,@NotNull String code);

    void requestReward(@Nullable AdListener2 adListener2,@NotNull String code);
}
