/*
 * Codes run opposite to declaration order, so send getValue, not ordinal, when a number is needed.
 */
package kr.fenmenix.app.model;

public enum PurchaseFilter {
    All(2),
    Purchased(1),
    NotPurchased(0);

    private final int value;

    private PurchaseFilter(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
