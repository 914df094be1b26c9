/*
 * Opens every activity the manifest declares under Robolectric, each with one shared intent
 * carrying all the extras the screens read, and checks that each BaseViewModelActivity has its
 * view model after setup and settling. A single fragment lifecycle callback is hooked into each
 * FragmentActivity before its lifecycle runs. It checks the view model of each
 * BaseViewModelFragment whose view is created and records every fragment's simple name in one set
 * across all screens. Two screens get a fragment added by hand, and the final assertion requires a
 * fixed list of names within that set.
 */
package kr.fenmenix.app.di;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;
import app.picker.FriendPickerActivity;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import kr.fenmenix.app.core.ui.BaseViewModelActivity;
import kr.fenmenix.app.core.ui.BaseViewModelFragment;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;
import kr.fenmenix.app.model.LoginProvider;
import kr.fenmenix.app.ui.createpost.CreatePostActivity;
import kr.fenmenix.app.ui.createpost.CreatePostFragment;
import kr.fenmenix.app.ui.createpost.EditPictureFragment;
import kr.fenmenix.app.ui.createpost.GalleryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App starts the real module: every activity of the manifest, and every fragment they host, is created with its view model from it. */
@RunWith(AppTestRunner.class)
public class ModuleTest {
    @Test
    public void everyScreenGetsItsViewModel() throws Exception {
        AppHost host = new AppHost();
        Context app = ApplicationProvider.getApplicationContext();
        // Granted up front because the host's follow() answers a permission request with nothing
        // granted.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A TreeSet holds each name once and in sorted order, so the failure message at the end is
        // readable.
        Set<String> fragments = new TreeSet<>();
        FragmentManager.FragmentLifecycleCallbacks check = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle state) {
                if (fragment instanceof BaseViewModelFragment) assertNotNull(((BaseViewModelFragment<?>) fragment).getViewModel());
                fragments.add(fragment.getClass().getSimpleName());
            }
        };
        // Without GET_ACTIVITIES the package info carries no activities array.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            if (cls == FriendPickerActivity.class) continue; // the Kakao SDK's picker: its own session opens it, no Koin in it (PickerTest)
            // Every screen gets the same extras, so any screen that needs a post, comment, user or
            // item id finds one.
            Intent intent = new Intent(app, cls).putExtra("post_id", 101).putExtra("comment_id", 301).putExtra("user_id", 2)
                    .putExtra("item_id", 501).putExtra("key_social_login_type", LoginProvider.KAKAO);
            // buildActivity creates the instance but runs no lifecycle yet, so the callback can be
            // registered before onCreate adds fragments.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent);
            // With recursive set to true, fragments nested inside other fragments are reported
            // too.
            if (screen.get() instanceof FragmentActivity) ((FragmentActivity) screen.get()).getSupportFragmentManager().registerFragmentLifecycleCallbacks(check, true);
            Activity activity = screen.setup().get();
            // Runs the main looper until the backend is quiet, so fragments added after loads have
            // their views created before the checks.
            host.settle();
            // The activity's class name is the failure message, naming the screen without a view
            // model.
            if (activity instanceof BaseViewModelActivity) assertNotNull(info.name, ((BaseViewModelActivity<?>) activity).getViewModel());
            Fragment opened = cls == GalleryActivity.class ? EditPictureFragment.Companion.newInstance("file:///pic.png") // a picked picture
                    : cls == CreatePostActivity.class ? CreatePostFragment.Companion.newInstance(101) : null; // "next" to publish
            // commitNow creates the fragment's view at once, so the callback records it within
            // this loop pass.
            if (opened != null) ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(android.R.id.content, opened).commitNow();
        }
        // containsAll, not equality, so screens may host further fragments beyond these fourteen.
        assertTrue(fragments.toString(), fragments.containsAll(Arrays.asList("HomeFragment", "PostFeedFragment", "SearchFragment",
                "UserInfoFragment", "RecommendFragment", "SearchResultFragment", "OtherUserInfoFragment", "UserPostListFragment",
                "EditCutsFragment", "DrawCutFragment", "CreatePostFragment", "GalleryFragment2", "EditPictureFragment", "GalleryFragment")));
    }
}
