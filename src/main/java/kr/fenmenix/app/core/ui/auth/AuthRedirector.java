/*
 * A single callback that takes a possibly null Bundle and performs a redirection.
 */
package kr.fenmenix.app.core.ui.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface AuthRedirector {

    void redirection(@Nullable Bundle bundle);
}
