package ms.dev.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.utility.DPIUtil;

/**
 * Dagger factory for DPIUtil, obtained from AppModule.provideUtilities with the application
 * Context. Each get() reads the context provider once and passes the value with the stored module
 * to provideUtility. The factory caches nothing, so every get() calls the module method and reads
 * the provider again.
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
public final class UtilityFactory implements Factory<DPIUtil> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private UtilityFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DPIUtil get() {
    return provideUtility(module, contextProvider.get());
  }

  public static UtilityFactory create(AppModule module, Provider<Context> contextProvider) {
    return new UtilityFactory(module, contextProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException if provideUtilities returns null, so
  // the failure surfaces at this call.
  public static DPIUtil provideUtility(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUtilities(context));
  }
}
