/*
 * Snapshot of one library Purchase tied to the ProductInfo it was bought as. The constructor
 * copies the purchase's values once into final fields, takes productId and productType from
 * productInfo rather than from the purchase, and keeps both source objects for callers that need
 * them. Two helpers read purchaseState to tell a pending purchase from a completed one.
 */
package quanevel;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

import evrolia.ConsumptionType;

/**
 * Purchase detail.
 */
public class PurchaseDetails {

    /**
     * Taken from productInfo, so it names one product even when skus lists several from the
     * purchase.
     */
    private final String productId;
    /**
     * All product IDs on the purchase: one covering A and B holds [A, B], while productId holds
     * only the ID from productInfo.
     */
    private final List<String> skus;
    private final ProductInfo productInfo;
    private final String orderId;
    /**
     * Identifies the purchase; acknowledge results in PurchaseUpdateListener are keyed by a token
     * of this kind.
     */
    private final String purchaseToken;
    private final String packageName;
    private final com.android.billingclient.api.AccountIdentifiers accountIdentifiers;
    private final String developerPayload;
    /**
     * Raw JSON and signature are stored unchanged, exactly as the library supplied them.
     */
    private final String originalJson;
    private final String signature;
    private final int quantity;
    private final Purchase purchase;
    /**
     * Raw state code; isPending and isPurchased compare against it, and any other value, such as
     * 0, makes both return false.
     */
    private final int purchaseState;
    /**
     * Fixed at construction; acknowledging the purchase later does not update this object.
     */
    private final boolean acknowledged;
    /**
     * Milliseconds since the epoch, as the library reports it.
     */
    private final long purchaseTime;
    private final boolean autoRenewing;
    private final ConsumptionType productType;

    public PurchaseDetails(@NonNull ProductInfo productInfo, @NonNull Purchase purchase) {
        this.productInfo = productInfo;
        this.purchase = purchase;
        this.productId = productInfo.getProductId();
        productType = productInfo.getProductType();
        this.accountIdentifiers = purchase.getAccountIdentifiers();
        this.skus = purchase.getProducts();
        this.orderId = purchase.getOrderId();
        this.purchaseToken = purchase.getPurchaseToken();
        this.developerPayload = purchase.getDeveloperPayload();
        this.packageName = purchase.getPackageName();
        this.originalJson = purchase.getOriginalJson();
        this.signature = purchase.getSignature();
        this.quantity = purchase.getQuantity();
        this.purchaseState = purchase.getPurchaseState();
        this.purchaseTime = purchase.getPurchaseTime();
        this.acknowledged = purchase.isAcknowledged();
        this.autoRenewing = purchase.isAutoRenewing();
    }

    /**
     * @return 商品使用者序號.
     */
    public com.android.billingclient.api.AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }

    /**
     * @return 商品包裝名称.
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * @return 訂單編號.
     */
    public String getOrderId() {
        return orderId;

    }

    /**
     * @return 商品負載
     */
    public String getDeveloperPayload() {
        return developerPayload;
    }

    /**
     * @return 商品原始JSON字串.
     */
    public String getOriginalJson() {
        return originalJson;
    }

    /**
     * @return 商品ID.
     */
    public String getProductId() {
        return productId;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    /**
     * @return 不可修改的商品ID列表.
     */
    public List<String> getSkus() {
        // Read-only view over the stored list; add or remove throws UnsupportedOperationException.
        return Collections.unmodifiableList(skus);
    }

    public Purchase getPurchase() {
        return purchase;
    }


    /**
     * @return 購買狀態.
     */
    public int getPurchaseState() {
        return purchaseState;
    }

    /**
     * @return 購買時間.
     */
    public long getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * @return 購買token.
     */
    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * @return 購買數量.
     */
    public int getQuantity() {
        return quantity;
    }

    public String getSignature() {
        return signature;
    }

    public ConsumptionType getProductType() {
        return productType;
    }


    /**
     * @return {@code true}已確認，否則{@code false}.
     */
    public boolean isAcknowledged() {
        return acknowledged;
    }

    /**
     * @return {@code true} 自動更新, 否則{@code false}.
     */
    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    /**
     * @return {@code true}如果購買狀態為待處理(2).
     */
    public boolean isPending() {
        return purchaseState == 2;
    }

    /**
     * @return {@code true}如果購買狀態為已購買(1).
     */
    public boolean isPurchased() {
        return purchaseState == 1;
    }

}
