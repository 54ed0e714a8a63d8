package retry;

/**
 * One step of {@link Retry#retry}: turns the input into a result, or throws.
 */
public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input) throws TException;
}
