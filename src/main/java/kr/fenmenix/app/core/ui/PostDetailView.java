/*
 * Actions a post detail screen receives: show more, sharing to four services, copying a link, two
 * downloads, plus the calling activity and the post to bind.
 */
package kr.fenmenix.app.core.ui;

import android.app.Activity;

import kr.fenmenix.app.model.Post;

public interface PostDetailView {

    void clickShowMore();

    void clickShareKakao();

    void clickShareInstagram();

    void clickShareFacebook();

    void clickShareTwitter();

    void clickCopyLink();

    void clickDownloadCuts();

    void clickDownloadPostMovie();

    void callerActivity(Activity callerActivity);

    void bindPost(Post post);
}
