/*
 * Keeps the main picker in step with the page shown in its pager. On each page change it stores
 * the page in the view model, sends CLEARED then READY on the request state that belongs to that
 * page, and updates the title bar and the empty-list message. Page 0 and all other pages use
 * different states, labels and messages.
 */
package app.picker;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.kakao.sdk.friend.R;
import com.kakao.sdk.friend.model.PickerChatSelectionType;

import friend.picker.binding.PickerLayoutBinding;
import friend.picker.binding.TitleBarBinding;
import friends.picker.viewmodel.PickerStateViewModel;
import friends.picker.viewmodel.RequestState;

import kotlin.jvm.internal.Intrinsics;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final MainPickerFragment fragment;

    public TabPageChangeListener(final MainPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        PickerStateViewModel viewModel;
        MutableLiveData<RequestState> state;
        String message;

        viewModel = this.fragment.getViewModel();

        // A page change disables the enabled flag before the new page is stored; reselecting the
        // stored page leaves both alone.
        if (position != viewModel.getSelectedCount()) {
            viewModel.getEnabledLiveData().setValue(false);
            viewModel.setSelectedCount(position);
        }

        // Page 0 uses the cancel state and every other page the load state; observers receive
        // CLEARED and then READY in that order.
        if (position == 0) {
            viewModel.getCancelState().setValue(RequestState.CLEARED);
            state = viewModel.getCancelState();
        } else {
            viewModel.getLoadState().setValue(RequestState.CLEARED);
            state = viewModel.getLoadState();
        }

        state.setValue(RequestState.READY);

        PickerLayoutBinding binding = this.fragment.getBinding();

        TitleBarBinding titleBar = binding.titleBar;

        // The picked count shows only on page 0 while the done button is enabled.
        titleBar.pickedCountText.setVisibility((position == 0 && titleBar.doneButton.isEnabled()) ? View.VISIBLE : View.GONE);
        // The button reads "next" on pages other than 0 unless the selection type is CHAT; page 0
        // always reads "ok".
        titleBar.doneButton.setText(this.fragment.getString((position == 0) ? R.string.ok : (this.fragment.getSelectionType() != PickerChatSelectionType.CHAT) ? R.string.next : R.string.ok));

        // areEqual treats a null value as not true, so the empty message shows only when the flag
        // is explicitly true.
        if (position == 0 && Intrinsics.areEqual(this.fragment.getViewModel().getResultLiveData().getValue(), true)) {
            message = this.fragment.getString(R.string.empty_friend_message);
            this.fragment.showMessage(View.VISIBLE, message);
        } else if (position != 0 && Intrinsics.areEqual(this.fragment.getViewModel().getConfirmLiveData().getValue(), true)) {
            message = this.fragment.getString(R.string.empty_chat_message);
            this.fragment.showMessage(View.VISIBLE, message);
        } else {
            this.fragment.showMessage(View.GONE);
        }
    }
}
