/*
 * Supplies EventManager instances built on a CoroutineScope taken from the injected provider. The
 * metadata annotations record a Singleton scope and the ApplicationCoroutineScope qualifier.
 */
package ms.dev.event;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("ms.dev.coroutine.ApplicationCoroutineScope")
@DaggerGenerated
public final class EventBus_Factory implements Factory<EventManager> {
  private final Provider<CoroutineScope> scopeProvider;

  private EventBus_Factory(Provider<CoroutineScope> scopeProvider) {
    this.scopeProvider = scopeProvider;
  }

  @Override
  public EventManager get() {
    // Queries the scope provider and constructs a new EventManager on every call; this method
    // itself does no caching.
    return newInstance(scopeProvider.get());
  }

  public static EventBus_Factory create(Provider<CoroutineScope> scopeProvider) {
    return new EventBus_Factory(scopeProvider);
  }

  public static EventManager newInstance(CoroutineScope scope) {
    return new EventManager(scope);
  }
}
