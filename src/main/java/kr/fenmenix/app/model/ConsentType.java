/*
 * Maps the string keys of consent kinds to constants. Each constant stores its key and getValue
 * returns it. find compares a given string against each key in declaration order and returns the
 * first equal one, falling back to Unknown.
 */
package kr.fenmenix.app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum ConsentType {
    Unknown("unknown"),
    Service("service"),
    Privacy("privacy"),
    MarketingPush("marketingPush");
    
    public static final ConsentLookup Companion;
    public static ConsentType find(@Nullable String value) { // the Kotlin callers' ConsentType.find
        return Companion.find(value);
    }
    private final String value;

    public static final class ConsentLookup {
        private ConsentLookup() {
        }

        public ConsentLookup(DefaultConstructorMarker defaultMarker) {
            this();
        }

        @NotNull
        public final ConsentType find(@Nullable String str) {
            for (ConsentType consentType : ConsentType.values()) {
                boolean matches = false;
                // The comparison is exact and case-sensitive, so "marketingPush" matches
                // MarketingPush, while "marketingpush" or null falls through to Unknown.
                if (str != null && Intrinsics.areEqual(consentType.getValue(), str)) {
                    matches = true;
                }
                // An unmatched constant is nulled so the next check skips it.
                if (!matches) {
                    consentType = null;
                }
                if (consentType != null) {
                    return consentType;
                }
            }
            return ConsentType.Unknown;
        }
    }

    static {
        Companion = new ConsentLookup(null);
    }

    private ConsentType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
