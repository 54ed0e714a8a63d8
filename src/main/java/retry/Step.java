/*
 * Derives the next attempt's input from the last result; null stops retrying.
 */
package retry;

import androidx.annotation.Nullable;

public interface Step<TInput, TResult> {
    @Nullable
    TInput combine(final TInput cloned, final TResult result);
}
