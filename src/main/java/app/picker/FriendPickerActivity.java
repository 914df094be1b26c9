/*
 * Runs a picker screen from a process-wide shared session. onCreate reads that session and ends
 * with an illegal-state error when it holds no parameters of any kind; otherwise it applies theme
 * and orientation, sizes the window in popup mode and adds the first fragment. Results and errors
 * leave through the session's result receiver. The picker service is then reset and the shared
 * session set to null, so a new session has to be set up before the next launch. A back press on
 * an empty fragment back stack ends the screen as a cancellation.
 */
package app.picker;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;
import com.kakao.sdk.common.model.KakaoSdkError;
import com.kakao.sdk.friend.R;
import com.kakao.sdk.friend.model.PickerOrientation;
import com.kakao.sdk.friend.model.ViewAppearance;

import friend.picker.core.PickerSession;
import friend.picker.metrics.ScreenMetrics;
import friend.picker.model.FriendPickerSession;

public class FriendPickerActivity extends AppCompatActivity {

    /**
     * Taken once, when the activity object is built, so every later read in onCreate goes through
     * this reference and not through whatever session is installed later.
     */
    public final FriendPickerSession pickerParams = FriendPickerSession.Companion.getInstance();

    /**
     * Sends the error with result code 0 under "key.exception"; if the session has no receiver the
     * error is not delivered, but the service reset, session release and finish still happen.
     */
    public final void finishWithError(KakaoSdkError error) {
        ResultReceiver resultReceiver;

        // Creating a session when none exists keeps the receiver lookup below from dereferencing
        // null.
        if (FriendPickerSession.instance == null) {
            FriendPickerSession.instance = new FriendPickerSession();
        }
        resultReceiver = FriendPickerSession.instance.getResultReceiver();

        if (resultReceiver != null) {
            Bundle resultData = new Bundle();
            resultData.putSerializable("key.exception", error);
            resultReceiver.send(0, resultData);
        }

        // The service reset is skipped when no picker service has been set.
        if (PickerSession.service != null) {
            PickerSession.service.reset();
        }

        // Release the shared session
        if (FriendPickerSession.instance == null) {
            FriendPickerSession.instance = new FriendPickerSession();
        }
        FriendPickerSession.instance = null;

        finish();
    }

    /**
     * Sends the picked friends or chat (or an error met on the way, under "key.exception") to the
     * session's result receiver, drops the shared session and finishes.
     */
    public final void finishWithResult(Bundle resultData) {
        FriendPickerSession.Companion.getInstance().getResultReceiver().send(RESULT_OK, resultData);
        PickerSession.service.reset();
        FriendPickerSession.instance = null;
        finish();
    }

    @Override
    public void onBackPressed() {
        // With nothing on the fragment back stack, going back closes the picker, so it is reported
        // as a cancellation.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finishWithError(new ClientError(ClientErrorCause.Cancelled, "cancelled."));
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (FriendPickerSession.instance == null) {
            FriendPickerSession.instance = new FriendPickerSession();
        }
        FriendPickerSession session = FriendPickerSession.instance;

        // A session with all four parameter groups null has nothing to show; the return stops the
        // setup that follows, which reads these parameters.
        if (session.getFriendParams() == null
                && session.getChatParams() == null
                && session.getMainParams() == null
                && session.getTabParams() == null) {
            finishWithError(new ClientError(ClientErrorCause.IllegalState, ClientErrorCause.IllegalState.name()));
            return;
        }

        boolean isPopup = pickerParams.isPopup();

        // The theme is chosen before setContentView, so the layout inflates with it; with no theme
        // options or any other appearance, the activity keeps its declared theme.
        if (pickerParams.getThemeOptions() != null && pickerParams.getThemeOptions().getAppearance() == ViewAppearance.LIGHT) {
            setTheme(isPopup ? R.style.DayOnlyPopup : R.style.DayOnlyFull);
        } else if (pickerParams.getThemeOptions() != null && pickerParams.getThemeOptions().getAppearance() == ViewAppearance.DARK) {
            setTheme(isPopup ? R.style.NightOnlyPopup : R.style.NightOnlyFull);
        }

        // The orientation is left as is unless theme options ask for portrait or landscape.
        if (pickerParams.getThemeOptions() != null && pickerParams.getThemeOptions().getOrientation() == PickerOrientation.PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (pickerParams.getThemeOptions() != null && pickerParams.getThemeOptions().getOrientation() == PickerOrientation.LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        setContentView(R.layout.kakao_sdk_activity_friend_picker);
        Context ctx = getApplicationContext();
        isPopup = pickerParams.isPopup();

        int screenWidth;
        int screenHeight;
        int margin;
        int popupWidth;
        int popupHeight;

        ScreenMetrics metrics = ScreenMetrics.INSTANCE;
        metrics.setOrientation(ctx.getResources().getConfiguration().orientation);

        int statusBarHeight = 0;
        // The status bar height comes from the platform dimension resource and stays 0 when it is
        // not found; it is taken off the usable height only.
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = ctx.getResources().getDimensionPixelSize(resourceId);
        }

        screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        screenHeight = ctx.getResources().getDisplayMetrics().heightPixels - statusBarHeight;

        // Margin on both sides of the popup
        margin = ((metrics.getOrientation() == Configuration.ORIENTATION_PORTRAIT) ? ctx.getResources().getDimensionPixelSize(R.dimen.popup_min_margin)
                : ctx.getResources().getDimensionPixelSize(R.dimen.popup_min_margin_landscape)) * 2;
        popupWidth = screenWidth - margin;
        popupHeight = screenHeight - margin;
        int popupMaxWidth = ctx.getResources().getDimensionPixelSize(R.dimen.popup_max_width);
        int popupMaxHeight = ctx.getResources().getDimensionPixelSize(R.dimen.popup_max_height);

        // In popup mode the maximum size is used when it fits with the margins, otherwise the
        // screen minus the margins; e.g. width 1080, margin 64, max 600 gives 600, but width 600
        // gives 664 > 600, so 536. Full-screen mode uses the whole screen.
        metrics.setWidth(isPopup ? ((popupMaxWidth + margin) > screenWidth ? popupWidth : popupMaxWidth) : screenWidth);
        metrics.setHeight(isPopup ? ((popupMaxHeight + margin) > screenHeight ? popupHeight : popupMaxHeight) : screenHeight);
        if (isPopup) {
            // Only a popup gets an explicit window size; full screen keeps the layout from its
            // theme.
            getWindow().setLayout(metrics.getWidth(), metrics.getHeight());
        }

        // After recreation the fragment manager restores the existing fragment, so a fragment is
        // added only on a first start.
        if (savedInstanceState == null) {
            Class<? extends Fragment> fragmentClass;
            // Tab parameters win over friend and chat. Tab parameters, or main parameters alone
            // (the empty type), lead to the main fragment.
            String type = pickerParams.getTabParams() != null ? "tab" : (pickerParams.getFriendParams() != null ? "friend" : (pickerParams.getChatParams() != null ? "chat" : ""));

            if ("friend".equals(type)) {
                fragmentClass = FriendPickerFragment.class;
            } else if ("chat".equals(type)) {
                fragmentClass = ChatPickerFragment.class;
            } else {
                fragmentClass = MainPickerFragment.class;
            }

            try {
                Fragment fragment = fragmentClass.newInstance();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, fragment)
                        .commit();
            } catch (IllegalAccessException | InstantiationException e) {
                // Reflection failures are rethrown as they are, without a checked-exception
                // declaration.
                throw FriendPickerActivity.<RuntimeException>sneakyThrow(e);
            }
        }

        if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and above this callback handles back: it cancels on an empty back stack
            // and otherwise pops one entry.
            getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        finishWithError(new ClientError(ClientErrorCause.Cancelled, "cancelled."));
                    } else {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            });
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
