/*
 * The values sent differ from the constant names: Recent sends "new". Use getValue rather than
 * name().
 */
package kr.fenmenix.app.model;

public enum SortOrder {
    Ranking("ranking"),
    Recent("new");

    private final String value;

    private SortOrder(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
