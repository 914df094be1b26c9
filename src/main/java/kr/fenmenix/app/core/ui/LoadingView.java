/*
 * Contract for a screen that can show alert data and stop its loading indicator.
 */
package kr.fenmenix.app.core.ui;

public interface LoadingView {
  void alertData(AlertData data);
  void stopLoadingView();
}
