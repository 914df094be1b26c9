/*
 * Maps integer post codes to post kinds. Each constant stores its code, and find scans the
 * constants in declaration order through the Companion lookup. There is no Unknown constant, so an
 * absent or unmatched code is treated as NORMAL.
 */
package kr.fenmenix.app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum PostType {
    NORMAL(0),
    ACROSTIC_POEM_4(1),
    QUESTION_AND_ANSWER(2);

    public static final ValueLookup Companion = new ValueLookup(null);
    public static PostType find(@Nullable Integer value) { // the Kotlin callers' PostType.find
        return Companion.find(value);
    }
    private final int value;

    public static final class ValueLookup {
        private ValueLookup() {
        }

        public ValueLookup(DefaultConstructorMarker defaultMarker) {
            this();
        }

        // Unmatched or null values fall back to NORMAL.
        @NotNull
        public final PostType find(@Nullable Integer num) {
            for (PostType postType : PostType.values()) {
                int value = postType.getValue();
                // For example, find(2) nulls NORMAL and ACROSTIC_POEM_4 and returns
                // QUESTION_AND_ANSWER, while find(3) nulls all three.
                if (!(num != null && value == num.intValue())) {
                    postType = null;
                }
                if (postType != null) {
                    return postType;
                }
            }
            return PostType.NORMAL;
        }
    }

    private PostType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
