/*
 * Builds a non-null Session from request and config, with optional retries up to a maximum.
 */
package factories;

import sessions.Session;

import org.jetbrains.annotations.NotNull;

public interface SessionFactory {
    @NotNull
    Session createSession(@NotNull requests.Request request, @NotNull requests.Config config, boolean enableRetry, int maxRetryCount);
}
