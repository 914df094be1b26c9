package kr.fenmenix.app.model;

/**
 * Empty interface; it adds no methods, only a type to test against.
 */
public interface Marker {
}
