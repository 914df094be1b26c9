/*
 * Declares calls for one cut's image row. They take an Integer pair to subscribe with, a moved-row
 * index, image clicks, a Cut to bind, a confirmed delete of a Cut at an index, and text.
 */
package kr.fenmenix.app.ui.createpost;

import kotlin.Pair;

import kr.fenmenix.app.model.Cut;

import org.jetbrains.annotations.NotNull;

public interface ImageActionInput {

    void subscribe(@NotNull Pair<Integer, Integer> input);

    void rowMoved(int input);

    void clickImage();

    void clickClearImage();

    void clickDrawImage();

    void clickUploadImage();

    void bindCut(@NotNull Cut cut);

    void clickConfirmedDeleteCut(int index, @NotNull Cut cut);

    void text(@NotNull String text);
}
