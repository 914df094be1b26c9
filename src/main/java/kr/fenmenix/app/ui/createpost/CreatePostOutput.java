package kr.fenmenix.app.ui.createpost;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * Outputs of the create-post host: the cut pages, and closing.
 */
public interface CreatePostOutput extends CutPageOutput {

  Observable<Unit> finish();
}
