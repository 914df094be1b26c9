/*
 * Marker interface that declares no members for implementers to provide.
 */
package kr.fenmenix.app.t3.ui.block;

public interface PostDetailEmptyContract {}
