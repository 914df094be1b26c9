package kr.fenmenix.app.t3.ui.block;

import android.text.Spannable;

import e.a.b0;

import kotlin.h0;
import kotlin.p;

/**
 * Profile streams. isFollow pairs a follow flag with a string, and goUserPage and goPostPage emit
 * integers.
 */
public interface UserProfileSource {
    b0<String> userProfile();
    b0<p<Boolean, String>> isFollow();
    b0<Boolean> showFollowButton();
    b0<Spannable> userNickname();
    b0<String> writeDate();
    b0<Integer> goUserPage();
    b0<Integer> goPostPage();
    b0<h0> goLoginPage();
    b0<Boolean> enableFollow();
}
