/*
 * Declares the streams PictureSelectViewModel exposes: picture path or URI strings, album names,
 * and tapped View-path pairs.
 */
package kr.fenmenix.app.ui.createpost;

import android.view.View;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

public interface PictureSelectOutput {

  Observable<List<String>> pictureList();

  Observable<List<String>> albumList();

  Observable<Pair<View, String>> goDetailPage();
}
