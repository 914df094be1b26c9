package kr.fenmenix.app.ui.userinfo;

import android.text.Spannable;

import e.a.b0;

import kotlin.h0;
import kotlin.p;

/**
 * isFollow emits a Boolean paired with a String in one value.
 */
public interface UserFollowOutputs {
    b0<String> userProfile();
    b0<Spannable> nickname();
    b0<Boolean> enableFollow();
    b0<Boolean> showFollowButton();
    b0<h0> goLoginPage();
    b0<p<Boolean, String>> isFollow();
}
