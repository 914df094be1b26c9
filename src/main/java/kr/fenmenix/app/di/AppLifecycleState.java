/*
 * Three application lifecycle states as bare constants, with no fields, methods or rules for
 * moving between them.
 */
package kr.fenmenix.app.di;

public enum AppLifecycleState {
    BACKGROUND,
    RETURN_TO_FOREGROUND,
    FOREGROUND
}
