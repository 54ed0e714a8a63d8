/*
 * Classifies a product as consumable, non-consumable or subscription; ProductInfo and
 * PurchaseDetails store it.
 */
package evrolia;

/**
 * 商品消耗型態<br>
 */
public enum ConsumptionType {
    /**
     * 消耗性商品.
     */
    CONSUMABLE,
    /**
     * 非消耗性商品.<br>
     */
    NON_CONSUMABLE,
    /**
     * 服務續訂類商品
     */
    SUBSCRIPTION;

    ConsumptionType() {
    }
}
