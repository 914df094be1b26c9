package kr.fenmenix.app.model;

/**
 * The report categories sent with sendReport.
 */
public enum ReportCategory {
    Spam(0),
    NotAcceptable(1);

    private final int value;

    private ReportCategory(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
