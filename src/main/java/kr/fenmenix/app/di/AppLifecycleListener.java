/*
 * Declares two callbacks, one for entering the background and one for returning to the foreground.
 */
package kr.fenmenix.app.di;

public interface AppLifecycleListener {
    void onAppBackground();
    void onAppForeground();
}
