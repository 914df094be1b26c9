/*
 * Maps integer purchase outcome codes to results. Each constant stores its code and getValue
 * returns it. find walks the constants by index through the Companion lookup and returns the first
 * whose code equals the argument. A null or unmatched code gives Unknown, the constant that
 * carries -999.
 */
package kr.fenmenix.app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum PurchaseResult {
    Unknown(-999),
    Success(0),
    NotEnoughPoint(-1),
    InvalidInAppCode(-2),
    ServerError(-500);
    
    public static final ResultLookup Companion;
    public static PurchaseResult find(@Nullable Integer value) { // the Kotlin callers' PurchaseResult.find
        return Companion.find(value);
    }
    private final int value;

    public static final class ResultLookup {
        private ResultLookup() {
        }

        public ResultLookup(DefaultConstructorMarker defaultMarker) {
            this();
        }

        @NotNull
        public final PurchaseResult find(@Nullable Integer num) {
            PurchaseResult[] values = PurchaseResult.values();
            int length = values.length;
            int index = 0;
            // The index advances before the match test, and a result that does not match is nulled
            // so the loop continues; e.g. find(-500) passes over the first four constants and
            // returns ServerError.
            while (index < length) {
                PurchaseResult purchaseResult = values[index];
                index++;
                int value = purchaseResult.getValue();
                if (!(num != null && value == num.intValue())) {
                    purchaseResult = null;
                }
                if (purchaseResult != null) {
                    return purchaseResult;
                }
            }
            return PurchaseResult.Unknown;
        }
    }

    static {
        Companion = new ResultLookup(null);
    }

    private PurchaseResult(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
