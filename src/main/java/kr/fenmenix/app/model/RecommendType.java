/*
 * Maps recommendation kinds to integer codes one way only: no lookup is defined here, and UNKNOWN,
 * declared last, carries -1.
 */
package kr.fenmenix.app.model;

public enum RecommendType {
    USER_MORE(0),
    SIMILAR(1),
    UNKNOWN(-1);

    private final int value;

    private RecommendType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
