/*
 * Declares picture-list streams: two streams of BackgroundImage lists and a View with a path
 * string for the detail page.
 */
package kr.fenmenix.app.ui.createpost;

import android.view.View;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

import kr.fenmenix.app.model.BackgroundImage;

public interface PictureListOutput {

  Observable<List<BackgroundImage>> pictureList();

  Observable<List<BackgroundImage>> nextPictureList();

  Observable<Pair<View, String>> goDetailPage();
}
