package kr.fenmenix.app.model;

/**
 * Empty interface carrying no methods; it serves only as a type.
 */
public interface Sentinel {
}
