/*
 * Supplies a LicenseChecker to the dependency graph by asking LicenseModule for one, built from
 * the Context that the injected provider yields on each get call. Instances come only through
 * create, and the static provideLicense lets callers build a checker without a factory instance.
 */
package ms.dev.medialist;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.utility.license.LicenseChecker;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationLicenseFactory implements Factory<LicenseChecker> {
  private final LicenseModule module;

  private final Provider<Context> contextProvider;

  private ApplicationLicenseFactory(LicenseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LicenseChecker get() {
    return provideLicense(module, contextProvider.get());
  }

  public static ApplicationLicenseFactory create(LicenseModule module,
      Provider<Context> contextProvider) {
    return new ApplicationLicenseFactory(module, contextProvider);
  }

  public static LicenseChecker provideLicense(LicenseModule instance, Context context) {
    // checkNotNullFromProvides throws if the module returns null, so a LicenseChecker handed out
    // here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideLicense(context));
  }
}
