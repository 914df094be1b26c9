/*
 * Output type returned by HomeViewModel2.output(); it declares no methods.
 */
package kr.fenmenix.app.t3.ui.home;

public interface PostDetailOutput {
}
