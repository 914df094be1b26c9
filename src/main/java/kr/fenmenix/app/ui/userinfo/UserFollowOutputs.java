/*
 * Streams a follow row observes: profile image, styled nickname, follow button state and
 * visibility, login navigation, and follow status paired with a string.
 */
package kr.fenmenix.app.ui.userinfo;

import android.text.Spannable;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.Pair;

public interface UserFollowOutputs {
    Observable<String> userProfile();
    Observable<Spannable> nickname();
    Observable<Boolean> enableFollow();
    Observable<Boolean> showFollowButton();
    Observable<Unit> goLoginPage();
    Observable<Pair<Boolean, String>> isFollow();
}
