/*
 * Supplies the application-wide coroutine scope, marked with @ApplicationCoroutineScope and
 * created once per singleton component.
 */
package app.di.modules;

import coroutine.ApplicationCoroutineScope;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public final class CoroutineScopeModule {

    @ApplicationCoroutineScope
    @Provides
    @Singleton
    public final @NotNull CoroutineScope provideApplicationScope() {
        // A SupervisorJob with no parent means a failing child coroutine cancels neither the scope
        // nor its sibling coroutines.
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
    }
}
