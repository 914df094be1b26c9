package kr.fenmenix.app.ui.createpost;

import android.view.View;

import e.a.b0;

import java.util.List;

import kotlin.Pair;

import kr.fenmenix.app.model.BackgroundImage;

/**
 * Picture lists as BackgroundImage, plus the view and path for the detail page.
 */
public interface PictureListOutput {

  b0<List<BackgroundImage>> pictureList();

  b0<List<BackgroundImage>> nextPictureList();

  b0<Pair<View, String>> goDetailPage();
}
