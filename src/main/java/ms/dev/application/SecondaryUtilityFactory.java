package ms.dev.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.utility.DeviceTypeChecker;

/**
 * Dagger factory for DeviceTypeChecker, obtained from AppModule.provideUtilityHelper with the
 * application Context. Each get() reads the context provider once and passes the value with the
 * stored module to provideSecondaryUtility. The factory itself caches nothing, so every get()
 * calls the module method and reads the provider again.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SecondaryUtilityFactory implements Factory<DeviceTypeChecker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private SecondaryUtilityFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceTypeChecker get() {
    return provideSecondaryUtility(module, contextProvider.get());
  }

  public static SecondaryUtilityFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new SecondaryUtilityFactory(module, contextProvider);
  }

  // checkNotNullFromProvides turns a null from provideUtilityHelper into a NullPointerException
  // here, rather than letting null reach the object being injected.
  public static DeviceTypeChecker provideSecondaryUtility(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUtilityHelper(context));
  }
}
