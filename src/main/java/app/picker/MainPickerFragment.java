/*
 * Hosts the friends and chats pages in a two-tab pager under one title bar. Pages find this
 * fragment through of() and write their enabled, count, confirm and result states into its view
 * model, which this fragment observes to drive OK and the counts. OK here does no work itself: it
 * invokes the session callback, which the resumed page has set to its own confirm.
 */
package app.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.kakao.sdk.friend.R;
import com.kakao.sdk.friend.model.PickerChatSelectionType;
import com.kakao.sdk.friend.view.EmptyView;

import androidx.viewpager2.widget.ViewPager2;

import friend.picker.binding.PickerLayoutBinding;
import friend.picker.binding.TitleBarBinding;
import friend.picker.model.FriendPickerSession;
import friends.picker.viewmodel.PickerStateViewModel;

/**
 * The tab picker: a friends page and a chats page under one title bar, whose OK runs the shown
 * page's OK.
 */
public final class MainPickerFragment extends Fragment {
    private PickerStateViewModel viewModel;
    private PickerLayoutBinding binding;

    /** The tab picker a page is shown in, or null. */
    static MainPickerFragment of(Fragment page) {
        // A page counts as hosted only when its direct parent fragment is of this type; shown
        // alone, it gets null and uses its own title bar.
        return page.getParentFragment() instanceof MainPickerFragment ? (MainPickerFragment) page.getParentFragment() : null;
    }

    public PickerStateViewModel getViewModel() {
        return viewModel;
    }

    public PickerLayoutBinding getBinding() {
        return binding;
    }

    /**
     * Read from the session set up before the picker opened.
     */
    public PickerChatSelectionType getSelectionType() {
        return FriendPickerSession.Companion.getInstance().getTabParams().getSelectionType();
    }

    public void showMessage(int visibility, String message) {
        binding.textView.setText(message);
        showMessage(visibility);
    }

    public void showMessage(int visibility) {
        binding.textView.setVisibility(visibility);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kakao_sdk_picker_layout, container, false);
        binding = new PickerLayoutBinding((ConstraintLayout) view, (TextView) view.findViewById(R.id.picker_message_tv),
                (EmptyView) view.findViewById(R.id.picker_empty_view), (TextView) view.findViewById(R.id.picker_count_tv),
                (ViewPager2) view.findViewById(R.id.picker_pager), (TabLayout) view.findViewById(R.id.picker_tabs),
                TitleBarBinding.bind(view.findViewById(R.id.picker_bar)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to this fragment, so both pages write to the same instance through getViewModel.
        viewModel = new ViewModelProvider(this).get(PickerStateViewModel.class);
        TitleBarBinding titleBar = binding.titleBar;
        // The title comes from the friends parameters of the tab setup.
        titleBar.titleText.setText(FriendPickerSession.Companion.getInstance().getTabParams().getFriendsParams().getTitle());
        titleBar.backButton.setOnClickListener(v -> requireActivity().onBackPressed());
        titleBar.doneButton.setOnClickListener(v -> FriendPickerSession.Companion.getInstance().callback.invoke());
        viewModel.getEnabledLiveData().observe(getViewLifecycleOwner(), enabled -> {
            titleBar.doneButton.setEnabled(enabled);
            // The picked count shows only when OK is enabled and the friends page, index 0, is
            // current, since the chats page picks a single chat.
            titleBar.pickedCountText.setVisibility(enabled && binding.pager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
        });
        viewModel.countLiveData.observe(getViewLifecycleOwner(), count -> {
            titleBar.pickedCountText.setText(String.valueOf(count));
            // The count updates both the title bar and the separate count text.
            binding.countText.setText(String.valueOf(count));
        });

        binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Position 0 is friends and 1 is chats; the tab labels below follow the same
                // order.
                return position == 0 ? new FriendPickerFragment() : new ChatPickerFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        new TabLayoutMediator(binding.tabs, binding.pager,
                (tab, position) -> tab.setText(position == 0 ? R.string.kakao_sdk_friends_tab : R.string.kakao_sdk_chats_tab)).attach();
        binding.pager.registerOnPageChangeCallback(new TabPageChangeListener(this));
    }
}
