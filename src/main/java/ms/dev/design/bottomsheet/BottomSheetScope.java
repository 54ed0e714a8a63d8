package ms.dev.design.bottomsheet;

import androidx.compose.foundation.layout.y_2;
import androidx.compose.runtime.x0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * awaitExpand is a Kotlin suspend function, hence the Continuation parameter and Object result.
 */
@x0_2
public interface BottomSheetScope extends y_2 {
    @Nullable
    Object awaitExpand(@NotNull Continuation<? super Unit> $completion);
}
