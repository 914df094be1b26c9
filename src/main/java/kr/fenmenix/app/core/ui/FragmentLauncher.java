/*
 * Builds a fragment from a subclass-defined factory and puts it into a container of the given
 * activity, replacing any fragment already there.
 */
package kr.fenmenix.app.core.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentLauncher {
    public abstract Fragment createFragment(Object[] args);

    public final Fragment start(FragmentActivity activity, int containerId, Object... arguments) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        Fragment fragment = this.createFragment(arguments);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment)
                .commit();
        return fragment;
    }
}
