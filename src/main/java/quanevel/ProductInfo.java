/*
 * Flattens a library ProductDetails into plain fields alongside a caller-chosen ConsumptionType,
 * while keeping the original object available. One-time price fields are filled from the one-time
 * offer when present, otherwise left null and zero; each subscription offer becomes a PricingInfo,
 * whose constructor in turn converts that offer's phases. Callers see the offer list only through
 * a read-only view.
 */
package quanevel;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import evrolia.ConsumptionType;

public class ProductInfo {
    /**
     * Supplied by the caller, not read from productDetails, so it reflects how the app classifies
     * the product.
     */
    private final ConsumptionType productType;
    private final String productId;
    private final String title;
    private final String description;
    private final String subtitle;
    /**
     * Original library object, returned unchanged by getProductDetails.
     */
    private final ProductDetails productDetails;
    private final String formattedPrice;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String packageName;
    private final List<PricingInfo> pricingPhases;

    public ProductInfo(ConsumptionType productType, @NonNull ProductDetails productDetails) {
        this.productType = productType;
        this.productDetails = productDetails;
        this.productId = productDetails.getProductId();
        this.title = productDetails.getTitle();
        this.description = productDetails.getDescription();
        this.subtitle = productDetails.getName();
        this.packageName = productDetails.getProductType();
        ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
        // When the library gives no one-time offer, e.g. for a subscription, all three fields stay
        // null or 0, so a 0 price means no one-time offer rather than free.
        if (offerDetails != null) {
            this.formattedPrice = offerDetails.getFormattedPrice();
            this.priceAmountMicros = offerDetails.getPriceAmountMicros();
            this.priceCurrencyCode = offerDetails.getPriceCurrencyCode();
        } else {
            // The fields are final, so each one must be assigned on this path as well.
            this.formattedPrice = null;
            this.priceAmountMicros = 0;
            this.priceCurrencyCode = null;
        }

        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
        this.pricingPhases = new ArrayList<>();
        // A null offer list leaves pricingPhases empty, so getPricingPhases never hands back null.
        if (subscriptionOfferDetails != null) {
            // One PricingInfo per offer in library order; a base plan plus one offer on it yields
            // two entries.
            for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetail : subscriptionOfferDetails) {
                pricingPhases.add(createPricingPhase(subscriptionOfferDetail));
            }
        }
    }

    @NonNull
    private PricingInfo createPricingPhase(@NonNull ProductDetails.SubscriptionOfferDetails subscriptionOfferDetail) {
        String offerToken = subscriptionOfferDetail.getOfferToken();
        List<ProductDetails.PricingPhase> pricingPhaseList = subscriptionOfferDetail.getPricingPhases().getPricingPhaseList();
        List<String> tags = subscriptionOfferDetail.getOfferTags();
        String offerId = subscriptionOfferDetail.getOfferId();
        String basePlanId = subscriptionOfferDetail.getBasePlanId();

        return new PricingInfo(offerToken, pricingPhaseList, tags, offerId, basePlanId);
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    /**
     * @return 商品金額(百萬為單位)
     */
    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    /**
     * @return 幣別代碼
     */
    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getProductId() {
        return productId;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public ConsumptionType getProductType() {
        return productType;
    }

    /**
     * @return 訂閱優惠方案(唯讀)
     */
    public List<PricingInfo> getPricingPhases() {
        // Wraps on every call; the view follows the internal list but add, remove and set throw
        // UnsupportedOperationException.
        return Collections.unmodifiableList(pricingPhases);
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

}
