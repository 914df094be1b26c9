/*
 * Output streams for a user profile view: profile and nickname text, follow state paired with a
 * string, button visibility and enable flags, a write date, and navigation events carrying int ids
 * or Unit.
 */
package kr.fenmenix.app.t3.ui.block;

import android.text.Spannable;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.Pair;

public interface UserProfileSource {
    Observable<String> userProfile();
    Observable<Pair<Boolean, String>> isFollow();
    Observable<Boolean> showFollowButton();
    Observable<Spannable> userNickname();
    Observable<String> writeDate();
    Observable<Integer> goUserPage();
    Observable<Integer> goPostPage();
    Observable<Unit> goLoginPage();
    Observable<Boolean> enableFollow();
}
