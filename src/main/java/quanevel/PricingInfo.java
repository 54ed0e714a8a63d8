/*
 * Holds one subscription offer: its token, tags, offer and base plan IDs, and its price phases in
 * the order the library lists them. The constructor turns each library ProductDetails.PricingPhase
 * into a nested PricingPhase by copying its six values, so readers work with plain values instead
 * of the library type. PricingPhase defines equality and hashing over all six fields, so phases
 * can be compared or used as map keys.
 */
package quanevel;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PricingInfo {
    private final String offerToken;
    /**
     * Stored as the list passed in, not copied, and null if the caller passes null.
     */
    private final List<String> tags;
    /**
     * Never null: created in the constructor and left empty when no phase list is given.
     */
    private final List<PricingPhase> pricingPhases;
    /**
     * The library reports null here for a base plan that has no offer, so check before use.
     */
    private final String offerId;
    private final String basePlanId;

    public PricingInfo(
            String offerToken,
            List<ProductDetails.PricingPhase> pricingPhaseList,
            List<String> tags,
            String offerId,
            String basePlanId

    ) {
        this.offerToken = offerToken;
        this.tags = tags;
        this.offerId = offerId;
        this.basePlanId = basePlanId;
        this.pricingPhases = new ArrayList<>();
        // A null phase list is accepted and simply leaves pricingPhases empty instead of failing.
        if (pricingPhaseList != null) {
            // Library order is preserved, so index 0 stays the first phase, e.g. a free trial
            // listed before the regular price.
            for (ProductDetails.PricingPhase pricingPhaseObject : pricingPhaseList) {
 pricingPhases.add(createPricingPhase(pricingPhaseObject));
            }
        }
    }

    @NonNull
    private PricingPhase createPricingPhase(@NonNull ProductDetails.PricingPhase pricingPhaseObject) {
        // Reads every value out so the new PricingPhase no longer depends on the library object.
        String formattedPrice = pricingPhaseObject.getFormattedPrice();
        long priceAmountMicros = pricingPhaseObject.getPriceAmountMicros();
        String priceCurrencyCode = pricingPhaseObject.getPriceCurrencyCode();
        String billingPeriod = pricingPhaseObject.getBillingPeriod();
        int billingCycleCount = pricingPhaseObject.getBillingCycleCount();
        int recurrenceMode = pricingPhaseObject.getRecurrenceMode();

        return new PricingPhase(formattedPrice, priceAmountMicros, priceCurrencyCode, billingPeriod, billingCycleCount, recurrenceMode);
    }

    public String getBasePlanId() {
        return basePlanId;
    }

    public String getOfferToken() {
        return offerToken;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getOfferId() {
        return offerId;
    }

    public List<PricingPhase> getPricingPhases() {
        return pricingPhases;
    }

    /**
     * Immutable value for one phase; the two int fields keep the library's raw cycle count and
     * recurrence mode codes unchanged.
     */
    public static final class PricingPhase {
        private final String formattedPrice;
        /**
         * Price in micro-units of the currency: 1,990,000 means 1.99, so divide by 1,000,000 for
         * display arithmetic.
         */
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        /**
         * ISO 8601 period text from the library, such as P1M for one month or P1Y for one year.
         */
        private final String billingPeriod;
        private final int billingCycleCount;
        private final int recurrenceMode;

        public PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode, String billingPeriod, int billingCycleCount, int recurrenceMode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
            this.billingCycleCount = billingCycleCount;
            this.recurrenceMode = recurrenceMode;
        }

        /**
         * @return 帳單週期次數
         * @see #getRecurrenceMode()
         */
        public int getBillingCycleCount() {
            return billingCycleCount;
        }

        /**
         * @return 計費週期
         */
        public String getBillingPeriod() {
            return billingPeriod;
        }

        /**
         * @return formatted 訂價(含幣別符號).
         */
        public String getFormattedPrice() {
            return formattedPrice;
        }

        /**
         * @return 幣別金額(百萬為單位).
         */
        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        /**
         * @return 幣別代碼.
         */
        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        /**
         * @return 計費週期類型
         */
        public int getRecurrenceMode() {
            return recurrenceMode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass check means only exact PricingPhase instances can be equal; null or
            // other types give false.
            if (o == null || getClass() != o.getClass()) return false;
            PricingPhase that = (PricingPhase) o;
            // All six fields take part, and strings go through Objects.equals so two nulls count
            // as equal.
            return priceAmountMicros == that.priceAmountMicros && billingCycleCount == that.billingCycleCount && recurrenceMode == that.recurrenceMode && Objects.equals(formattedPrice, that.formattedPrice) && Objects.equals(priceCurrencyCode, that.priceCurrencyCode) && Objects.equals(billingPeriod, that.billingPeriod);
        }

        @Override
        public int hashCode() {
            // Hashes the same six fields that equals compares, so equal phases always produce
            // equal hashes.
            return Objects.hash(formattedPrice, priceAmountMicros, priceCurrencyCode, billingPeriod, billingCycleCount, recurrenceMode);
        }

        @NonNull
        @Override
        public String toString() {
            return "PricingPhases[" +
                    "formattedPrice='" + formattedPrice + '\'' +
                    ", priceAmountMicros=" + priceAmountMicros +
                    ", priceCurrencyCode='" + priceCurrencyCode + '\'' +
                    ", billingPeriod='" + billingPeriod + '\'' +
                    ", billingCycleCount=" + billingCycleCount +
                    ", recurrenceMode=" + recurrenceMode +
                    ']';
        }
    }
}
