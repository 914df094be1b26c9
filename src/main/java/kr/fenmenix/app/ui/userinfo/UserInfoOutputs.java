package kr.fenmenix.app.ui.userinfo;

import android.text.Spannable;

import e.a.b0;

import java.util.List;

import kotlin.h0;
import kotlin.p;
import kotlin.u;

import kr.fenmenix.app.model.Post;

/**
 * Counts, cash and point arrive as display Strings. Both follower and following detail streams
 * emit a String-Integer pair followed by two Integers.
 */
public interface UserInfoOutputs {
    b0<String> profileThumbnail();
    b0<String> bio();
    b0<Spannable> nickName();
    b0<String> followerCount();
    b0<String> followingCount();
    b0<String> cash();
    b0<String> point();
    b0<h0> goLoginActivity();
    b0<u<p<String, Integer>, Integer, Integer>> goFollowerDetailPage();
    b0<u<p<String, Integer>, Integer, Integer>> goFollowingDetailPage();
    b0<p<Boolean, String>> isFollow();
    b0<h0> isDeleteUser();
    b0<List<Post>> postList();
    b0<List<Post>> nextPostList();
    b0<Boolean> enableFollow();
    b0<h0> goLoginPage();
    b0<Integer> showLoadingMessage();
    b0<Boolean> showEmptyView();
}
