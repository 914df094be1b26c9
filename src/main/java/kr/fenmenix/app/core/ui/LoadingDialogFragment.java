/*
 * Shows a loading dialog with an image and an optional message. The message travels in the
 * fragment arguments under the "title" key, so it is restored with the fragment; onCreate reads it
 * back and onViewCreated writes it into the text view once the layout exists. setMessage can
 * change the text later while the view is shown.
 */
package kr.fenmenix.app.core.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.di.R;

public final class LoadingDialogFragment extends DialogFragment {
    public static final LoadingDialogFragment.Companion Companion = new LoadingDialogFragment.Companion(null);

    private String message;

    public static LoadingDialogFragment newInstance(String message) {
        return Companion.newInstance(message);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            // Arguments without the title key leave message null, and onViewCreated then keeps the
            // layout's own text.
            if (!args.containsKey("title")) {
                args = null;
            }

            if (args != null) {
                this.message = args.getString("title");
            }
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before content is
            // set, so it is done here ahead of inflation.
            dialog.requestWindowFeature(1);
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the inflated layout shows instead of the
                // default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        if (this.message != null) {
            this.setMessage(this.message);
        }

        // Glide.with(view) ties the request to the lifecycle of the fragment or activity holding
        // the view.
        Glide.with(view)
                .load(R.raw.loading)
                .into((ImageView) this.getView().findViewById(R.id.iv_loading));
    }

    /**
     * Text set before the view exists is dropped, and this method never updates the message field,
     * so a recreated view shows the original argument text again.
     */
    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The view may not exist yet if the dialog has not been laid out
        View root = this.getView();
        TextView messageView = root != null ? (TextView) root.findViewById(R.id.tv_loading_message) : null;

        if (messageView != null) {
            messageView.setText(message);
        }

    }

    public static final class Companion {
        /**
         * The only path that sets the title argument, so a dialog made with the bare constructor
         * shows no message.
         */
        public final LoadingDialogFragment newInstance(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            LoadingDialogFragment fragment = new LoadingDialogFragment();
            Bundle arguments = androidx.core.os.BundleKt.bundleOf(TuplesKt.to("title", message));
            fragment.setArguments(arguments);
            return fragment;
        }

        private Companion() {
        }

        // Used by the enclosing class to create its single companion instance
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
