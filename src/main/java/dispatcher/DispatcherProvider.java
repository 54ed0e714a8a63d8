package dispatcher;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Where blocking work (database, files, network) runs.
 */
public interface DispatcherProvider {
    CoroutineDispatcher getIo();
}
