/*
 * Runs a step repeatedly, letting a Step decide from each result whether to try again and with
 * what input.
 */
package retry;

public final class Retry {
    private Retry() {
    }

    public static <TInput, TResult, TException extends Throwable> TResult retry(final int stateNumber, final TInput internalConfig, final ThrowingFunction<TInput, TResult, TException> step, final Step<TInput, TResult> next) throws TException {
        // A count below 1 runs the step exactly once and never consults next.
        if (stateNumber < 1) {
            return step.apply(internalConfig);
        } else {
            TResult function;
            TInput tInput = internalConfig;
            int remaining = stateNumber;

            // Repeat while the step asks for another attempt and attempts remain.
            do {
                function = step.apply(tInput);
                tInput = next.combine(tInput, function);
            } while (tInput != null && --remaining >= 1);

            // Count 3 with next never null gives three calls; null after the first call gives one.
            return function;
        }
    }
}
