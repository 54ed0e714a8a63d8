/*
 * Singleton that keeps the current AVMediaAccount list in memory, so every object injected with it
 * sees the same list. The list starts as null, and setAccounts stores whatever reference it is
 * given.
 */
package ms.dev.medialist.helper;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.Nullable;

@Singleton
@StabilityInferred(parameters = 0)
public final class MediaAccountHolder {
    public static final int stabilityFlags = 8;

    /**
     * Null until setAccounts runs, and setting null clears it, so readers must handle null.
     */
    @Nullable
    private List<AVMediaAccount> accounts;

    @Inject
    public MediaAccountHolder() {
    }

    @Nullable
    public final List<AVMediaAccount> getAccounts() {
        return this.accounts;
    }

    public final void setAccounts(@Nullable List<AVMediaAccount> list) {
        this.accounts = list;
    }
}
