/*
 * Maps integer role codes to user roles. Each constant stores its code, and find scans the
 * constants in declaration order through the Companion lookup. There is no Unknown role, so a null
 * or unmatched code yields Normal, whose code is 0.
 */
package kr.fenmenix.app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum UserRole {
    Normal(0),
    User(1),
    Admin(2);

    public static final RoleLookup Companion = new RoleLookup(null);
    public static UserRole find(@Nullable Integer value) { // the Kotlin callers' UserRole.find
        return Companion.find(value);
    }
    private final int value;

    public static final class RoleLookup {
        private RoleLookup() {
        }

        public RoleLookup(DefaultConstructorMarker defaultMarker) {
            this();
        }

        @NotNull
        public final UserRole find(@Nullable Integer num) {
            for (UserRole userRole : UserRole.values()) {
                int value = userRole.getValue();
                // For example, find(2) nulls Normal and User and returns Admin, while find(5)
                // matches nothing and ends with Normal.
                if (!(num != null && value == num.intValue())) {
                    userRole = null;
                }
                if (userRole != null) {
                    return userRole;
                }
            }
            return UserRole.Normal;
        }
    }

    private UserRole(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
