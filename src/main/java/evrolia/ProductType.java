package evrolia;

/**
 * ordinal() follows declaration order, so reordering changes those values.
 */
public enum ProductType {
    INAPP, // 一次性
    SUBS, // 續訂
    COMBINED; // 組合

    ProductType() {
    }
}
