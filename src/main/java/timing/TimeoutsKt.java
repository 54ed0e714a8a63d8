/*
 * Lets Java callers pass a java.time.Duration to kotlinx.coroutines APIs that take milliseconds.
 * Every method converts its Duration with toDelayMillis and forwards the result to the matching
 * library function. The suspending methods take the caller's Continuation as their last argument,
 * following the compiled form of Kotlin suspend functions.
 */
package timing;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.FlowPreview;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.selects.OnTimeoutKt;
import kotlinx.coroutines.selects.SelectBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimeoutsKt {

    public static final <R> void onTimeout(@NotNull SelectBuilder<? super R> selectClause, @NotNull Duration duration, @NotNull Function1<? super Continuation<? super R>, ? extends Object> block) {
        OnTimeoutKt.onTimeout(selectClause, toDelayMillis(duration), block);
    }

    // Non-positive durations become 0, anything up to one millisecond becomes 1, overflow saturates.
    private static final long toDelayMillis(Duration duration) {
        if (duration.compareTo(Duration.ZERO) <= 0) {
            return 0L;
        }
        if (duration.compareTo(ChronoUnit.MILLIS.getDuration()) <= 0) {
            return 1L;
        }
        // Long.MAX_VALUE milliseconds is 9223372036854775 seconds plus 807 ms, so this test lets
        // toMillis run only below that bound, where it cannot overflow. Remainders below a
        // millisecond are truncated, so 2.9 ms gives 2.
        if (duration.getSeconds() < Long.MAX_VALUE / 1000 || (duration.getSeconds() == Long.MAX_VALUE / 1000 && duration.getNano() < 807000000)) {
            return duration.toMillis();
        }
        return Long.MAX_VALUE;
    }

    @Nullable
    public static final <T> Object withTimeout(@NotNull Duration duration, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> composableContent, @NotNull Continuation<? super T> continuation) {
        // A non-positive duration maps to 0, and withTimeout then throws its timeout exception at
        // once.
        return TimeoutKt.withTimeout(toDelayMillis(duration), composableContent, continuation);
    }

    @Nullable
    public static final <T> Object withTimeoutOrNull(@NotNull Duration duration, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> composableContent, @NotNull Continuation<? super T> continuation) {
        // A non-positive duration maps to 0, and withTimeoutOrNull then returns null at once.
        return TimeoutKt.withTimeoutOrNull(toDelayMillis(duration), composableContent, continuation);
    }

    @FlowPreview
    @NotNull
    public static final <T> Flow<T> debounce(@NotNull Flow<? extends T> flow, @NotNull Duration timeout) {
        return FlowKt.debounce(flow, toDelayMillis(timeout));
    }

    @FlowPreview
    @NotNull
    public static final <T> Flow<T> sample(@NotNull Flow<? extends T> flow, @NotNull Duration timeout) {
        // kotlinx sample requires a positive period, so a zero or negative Duration, which maps to
        // 0, makes this call throw IllegalArgumentException.
        return FlowKt.sample(flow, toDelayMillis(timeout));
    }

    @Nullable
    public static final Object delay(@NotNull Duration duration, @NotNull Continuation<? super Unit> continuation) {
        Object result = DelayKt.delay(toDelayMillis(duration), continuation);
        // When the delay suspends, the COROUTINE_SUSPENDED marker must be returned unchanged so
        // the caller suspends too. Any other result means the delay finished at once, and Unit is
        // returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
