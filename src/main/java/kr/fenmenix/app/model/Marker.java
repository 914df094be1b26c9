package kr.fenmenix.app.model;

/**
 * An immutable model that has a mutable copy.
 */
public interface Marker {
    Object toMutable();
}
