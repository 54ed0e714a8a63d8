package playlist;

import java.util.List;

import app.ads.config.Result;
import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;

/**
 * The play queue of the player window.
 */
public interface AnalyticsTracker {
    @NotNull Result<List<AVMediaAccount>> playList();

    void setItems(@NotNull List<AVMediaAccount> items);
}
