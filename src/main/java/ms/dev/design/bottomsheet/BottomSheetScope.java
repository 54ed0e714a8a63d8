package ms.dev.design.bottomsheet;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Stable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * awaitResolution is a Kotlin suspend function, hence the Continuation parameter and Object result.
 */
@Stable
public interface BottomSheetScope extends ColumnScope {
    @Nullable
    Object awaitResolution(@NotNull Continuation<? super Unit> $completion);
}
