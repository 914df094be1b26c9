/*
 * Streams a user profile screen observes: profile fields as display strings, navigation events,
 * follow state, a deleted-user signal, post pages, loading messages and empty-view state.
 */
package kr.fenmenix.app.ui.userinfo;

import android.text.Spannable;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.Triple;

import kr.fenmenix.app.model.Post;

public interface UserInfoOutputs {
    Observable<String> profileThumbnail();
    Observable<String> bio();
    Observable<Spannable> nickName();
    Observable<String> followerCount();
    Observable<String> followingCount();
    Observable<String> cash();
    Observable<String> point();
    Observable<Unit> goLoginActivity();
    /**
     * The follower and following page targets share one shape, a Triple of a string-integer Pair
     * and two integers, so a change to one shape must be made to both.
     */
    Observable<Triple<Pair<String, Integer>, Integer, Integer>> goFollowerDetailPage();
    Observable<Triple<Pair<String, Integer>, Integer, Integer>> goFollowingDetailPage();
    Observable<Pair<Boolean, String>> isFollow();
    Observable<Unit> isDeleteUser();
    Observable<List<Post>> postList();
    Observable<List<Post>> nextPostList();
    Observable<Boolean> enableFollow();
    Observable<Unit> goLoginPage();
    /**
     * Emits an Integer rather than text, so the view has to turn it into the message it shows.
     */
    Observable<Integer> showLoadingMessage();
    Observable<Boolean> showEmptyView();
}
