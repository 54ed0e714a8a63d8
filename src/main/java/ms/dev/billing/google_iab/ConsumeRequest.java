package ms.dev.billing.google_iab;

import androidx.annotation.NonNull;

/**
 * A request to consume one purchase, named by its purchase token.
 */
public final class ConsumeRequest {
    private final String purchaseToken;

    public ConsumeRequest(@NonNull String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }
}
