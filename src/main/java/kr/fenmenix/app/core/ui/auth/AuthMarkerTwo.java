/*
 * Empty marker interface; implementers take on no methods at all.
 */
package kr.fenmenix.app.core.ui.auth;

public interface AuthMarkerTwo {
}
