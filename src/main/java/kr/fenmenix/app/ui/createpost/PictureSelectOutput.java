package kr.fenmenix.app.ui.createpost;

import android.view.View;

import e.a.b0;

import java.util.List;

import kotlin.Pair;

/**
 * pictureList holds file paths below Q and content URI strings from Q on.
 */
public interface PictureSelectOutput {

  b0<List<String>> pictureList();

  b0<List<String>> albumList();

  b0<Pair<View, String>> goDetailPage();
}
