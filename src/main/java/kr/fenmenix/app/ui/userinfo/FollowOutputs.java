/*
 * Declares the non-null Observables a follow screen reads: first and next User2 lists for
 * followers and followings, a tab page index, two tab label strings and two empty-view flags.
 */
package kr.fenmenix.app.ui.userinfo;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.User2;

import org.jetbrains.annotations.NotNull;

public interface FollowOutputs {
    @NotNull
    Observable<List<User2>> followers();

    @NotNull
    Observable<List<User2>> followings();

    @NotNull
    Observable<Integer> showTabPage();

    @NotNull
    Observable<String> followerTab();

    @NotNull
    Observable<String> followingTab();

    @NotNull
    Observable<Boolean> showFollowerEmptyView();

    @NotNull
    Observable<Boolean> showFollowingEmptyView();

    @NotNull
    Observable<List<User2>> nextFollowers();

    @NotNull
    Observable<List<User2>> nextFollowings();
}
