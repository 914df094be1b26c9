/*
 * Maps integer alert codes to a fixed set of alert kinds. Each constant stores its code and
 * getValue returns it. find scans the constants in declaration order through the Companion lookup
 * and returns Unknown when the code is null or no constant carries it.
 */
package kr.fenmenix.app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum AlertType {
    Unknown(-1),
    MyAlert(0),
    FollowAlert(1);
    
    public static final AlertTypeLookup Companion;
    public static AlertType find(@Nullable Integer value) { // the Kotlin callers' AlertType.find
        return Companion.find(value);
    }
    private final int value;

    public static final class AlertTypeLookup {
        private AlertTypeLookup() {
        }

        public AlertTypeLookup(DefaultConstructorMarker defaultMarker) {
            this();
        }

        @NotNull
        public final AlertType find(@Nullable Integer num) {
            for (AlertType alertType : AlertType.values()) {
                int value = alertType.getValue();
                // A constant that does not match is nulled so the check below skips it; e.g.
                // find(1) nulls Unknown (-1) and MyAlert (0), then returns FollowAlert.
                if (!(num != null && value == num.intValue())) {
                    alertType = null;
                }
                if (alertType != null) {
                    return alertType;
                }
            }
            return AlertType.Unknown;
        }
    }

    static {
        Companion = new AlertTypeLookup(null);
    }

    private AlertType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
