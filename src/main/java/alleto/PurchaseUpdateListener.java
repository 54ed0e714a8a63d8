/*
 * Callback contract for billing events: product details, restored, queried, updated and canceled
 * purchases, plus the outcomes of consume and acknowledge requests, each delivered as non-null
 * arguments.
 */
package alleto;

import androidx.annotation.NonNull;

import java.util.List;

import ms.dev.billing.google_iab.ConsumeRequest;
import evrolia.ProductType;
import quanevel.BillingResult;
import quanevel.ProductInfo;
import quanevel.PurchaseDetails;

public interface PurchaseUpdateListener {
    void onProductDetails(@NonNull List<ProductInfo> inAppProducts);
    void onPurchaseRestored(@NonNull PurchaseDetails purchaseDetails);
    void onPurchasesQueried(@NonNull ProductType productType, @NonNull List<PurchaseDetails> purchaseDetails);
    void onPurchasesUpdated(@NonNull List<PurchaseDetails> purchaseDetails);
    void onPurchaseCanceled(@NonNull PurchaseDetails purchaseDetails);
    void onConsume(@NonNull ConsumeRequest consumeParams, @NonNull BillingResult billingResult);
    /**
     * Acknowledge outcomes are identified only by the purchase token, not by a PurchaseDetails
     * object.
     */
    void onAcknowledgeResult(@NonNull String purchaseToken, @NonNull BillingResult billingResult);
}
