package kr.fenmenix.app.model;

/**
 * A mutable copy that turns back into its immutable model.
 */
public interface Sentinel {
    Object toImmutable();
}
