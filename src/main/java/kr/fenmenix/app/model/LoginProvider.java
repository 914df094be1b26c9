/*
 * A plain list of sign-in provider constants, with no stored codes and no lookup.
 */
package kr.fenmenix.app.model;

public enum LoginProvider {
    PAI,
    KAKAO,
    NAVER,
    FACEBOOK,
    GOOGLE,
    AMAZON,
    UNKNOWN
}
