package kr.fenmenix.app.t3.ui.feed;

import e.a.b0;

/**
 * Emits the cut image URL; takes no input, so the implementer holds the state.
 */
public interface PostImageUrlCutter {
    b0<String> cutImageUrl();
}
