/*
 * Hilt module for the activity component that supplies a LicenseChecker built from the application
 * context, with a new instance for each request because the provider is unscoped.
 */
package ms.dev.medialist

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import ms.dev.utility.license.LicenseChecker

@Module
@InstallIn(ActivityComponent::class)
class LicenseModule {

    @Provides
    fun provideLicense(@ApplicationContext appContext: Context): LicenseChecker {
        return LicenseChecker(appContext)
    }
}
