/*
 * Entry points for five menu clicks, which MainViewModel turns into navigation events.
 */
package kr.fenmenix.app.core.ui;

public interface MainInputs {

    void clickCreativeMenu();

    void clickMyMenu();

    void clickFeedMenu();

    void clickCurationMenu();

    void clickSearchMenu();
}
