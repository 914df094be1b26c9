/*
 * Shows the friends as a multi- or single-choice list and returns the checked friends to
 * FriendPickerActivity. The view model holds the state: friends feeds the rows, selectedItems is
 * the picked list, and friendsLiveData and itemsLiveData are pushed after each change to rebind
 * the rows and refresh the OK button and count. On OK the picked ids go to a scope lookup, and its
 * answer builds the result. Inside the tab picker the page hides its title bar and reports to the
 * tab picker's view model.
 */
package app.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kakao.sdk.friend.R;
import com.kakao.sdk.friend.model.SelectedUser;
import com.kakao.sdk.friend.model.SelectedUsers;
import com.kakao.sdk.friend.network.model.PickerFriend;
import com.kakao.sdk.friend.network.model.PickerScopeGroup;
import com.kakao.sdk.friend.view.EmptyView;
import com.kakao.sdk.friend.view.SquircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import friend.picker.binding.FriendListBinding;
import friend.picker.binding.SquircleItemBinding;
import friend.picker.binding.TitleBarBinding;
import friend.picker.core.PickerSession;
import friend.picker.model.FriendListItem;
import friend.picker.model.FriendPickerSession;
import friends.picker.viewmodel.FriendPickerViewModel;
import friends.picker.viewmodel.FriendPickerViewModelFactory;
import friends.picker.viewmodel.UserScopeCallback;
import kotlin.Unit;

/**
 * The friends list: tapping a row checks or unchecks it (a single picker keeps one), OK hands the
 * checked friends back, showing each as far as the friend agreed to share.
 */
public final class FriendPickerFragment extends Fragment {
    private FriendPickerViewModel viewModel;
    private FriendListBinding binding;
    private TitleBarBinding titleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kakao_sdk_fragment_picker, container, false);
        binding = new FriendListBinding((ConstraintLayout) view, view.findViewById(R.id.picker_list));
        titleBar = TitleBarBinding.bind(view.findViewById(R.id.picker_bar));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this, new FriendPickerViewModelFactory(PickerSession.service)).get(FriendPickerViewModel.class);
        // The view model outlives the view, so the list is built from the data source only the
        // first time, and a recreated view reuses it without duplicating rows.
        if (viewModel.friends.isEmpty()) {
            for (PickerFriend friend : viewModel.dataSource.getFriends()) {
                viewModel.friendItems.add(viewModel.toFriendItem(friend));
            }
            viewModel.friends.addAll(viewModel.friendItems);
            viewModel.friendsLiveData.setValue(viewModel.friends);
            viewModel.emptyLiveData.setValue(viewModel.friends.isEmpty());
        }
        MainPickerFragment tabs = MainPickerFragment.of(this);
        titleBar.root.setVisibility(tabs == null ? View.VISIBLE : View.GONE);
        titleBar.titleText.setText(viewModel.friendsParams.getTitle());
        titleBar.backButton.setOnClickListener(v -> requireActivity().onBackPressed());
        titleBar.doneButton.setOnClickListener(v -> confirm());

        FriendAdapter adapter = new FriendAdapter();
        binding.list.setAdapter(adapter);
        viewModel.friendsLiveData.observe(getViewLifecycleOwner(), friends -> adapter.notifyDataSetChanged());
        viewModel.emptyLiveData.observe(getViewLifecycleOwner(), empty -> {
            EmptyView emptyView = view.findViewById(R.id.empty_view);
            emptyView.setText(R.string.empty_friend_message);
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            // Inside the tab picker, the empty flag goes to its result value.
            if (tabs != null) tabs.getViewModel().getResultLiveData().setValue(empty);
        });
        viewModel.itemsLiveData.observe(getViewLifecycleOwner(), picked -> {
            // The minimum defaults to 1, so OK stays disabled with nobody picked; with a minimum
            // of 3, picking 2 keeps it off.
            int min = viewModel.friendsParams.getMinPickableCount() == null ? 1 : viewModel.friendsParams.getMinPickableCount();
            titleBar.doneButton.setEnabled(picked.size() >= min);
            titleBar.pickedCountText.setText(String.valueOf(picked.size()));
            if (tabs != null) {
                tabs.getViewModel().getEnabledLiveData().setValue(picked.size() >= min);
                tabs.getViewModel().countLiveData.setValue(picked.size());
            }
        });
        // Pushing selectedItems once runs the observer at start, so the button and count match any
        // selection the view model kept.
        viewModel.itemsLiveData.setValue(viewModel.selectedItems);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab picker's OK invokes this session callback, so the page resumed last decides what
        // OK does.
        viewModel.session.callback = () -> {
            confirm();
            return Unit.INSTANCE;
        };
    }

    /**
     * Disabled friends ignore taps. Otherwise a checked friend is removed. In single mode with one
     * already picked, that one is unchecked and replaced. Below the maximum (30 by default) the
     * friend is added. At the maximum the tap does nothing: with a maximum of 2 and two checked, a
     * third stays unchecked.
     */
    private void toggle(FriendListItem item) {
        if (item.disabledOptions != null) {
            return;
        }
        FriendPickerSession session = viewModel.session;
        int max = viewModel.friendsParams.getMaxPickableCount() == null ? 30 : viewModel.friendsParams.getMaxPickableCount();
        if (item.selected) {
            viewModel.selectedItems.remove(item);
        } else if (session.isSingle() && !viewModel.selectedItems.isEmpty()) {
            viewModel.updateSelection(viewModel.selectedItems.remove(0), false);
            viewModel.selectedItems.add(item);
        } else if (viewModel.selectedItems.size() < max) {
            viewModel.selectedItems.add(item);
        } else {
            return;
        }
        // The flip runs after the list changes and uses the old flag, so selected ends up matching
        // membership in selectedItems.
        viewModel.updateSelection(item, !item.selected);
        viewModel.itemsLiveData.setValue(viewModel.selectedItems);
        // Both pushes are needed: items refreshes OK and the count, and friends rebinds the rows
        // for the new check marks.
        viewModel.friendsLiveData.setValue(viewModel.friends);
    }

    /** Asks which picked friends agreed to share their profile, then hands the picked friends back. */
    private void confirm() {
        // Confirm can come through the session callback too, so the enabled state, which holds the
        // minimum rule, is checked.
        if (!titleBar.doneButton.isEnabled()) return;
        List<Long> ids = new ArrayList<>();
        for (FriendListItem item : viewModel.selectedItems) {
            // Friends with no id are left out of the scope query but still go into the result.
            if (item.id != null) ids.add(item.id);
        }
        viewModel.dataSource.loadUserScopes(PickerScopeGroup.FRIEND, ids, new UserScopeCallback((scopes, error) -> {
            Bundle result = new Bundle();
            if (error != null) {
                // A failed lookup ends the picker with the error instead of users.
                result.putSerializable("key.exception", error);
            } else {
                List<SelectedUser> users = new ArrayList<>();
                for (FriendListItem item : viewModel.selectedItems) {
                    // Each user is shaped by displayAllProfile and the returned scopes.
                    users.add(viewModel.toSelectedUser(item, viewModel.displayAllProfile, scopes));
                }
                result.putSerializable("key.selected.users", new SelectedUsers(users.size(), users));
            }
            ((FriendPickerActivity) requireActivity()).finishWithResult(result);
            return Unit.INSTANCE;
        }, new HashMap<>()));
    }

    private final class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.kakao_sdk_item_friend, parent, false);
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View row = holder.itemView;
            ImageView check = row.findViewById(R.id.check_iv);
            SquircleItemBinding item = new SquircleItemBinding((ConstraintLayout) row, check,
                    (TextView) row.findViewById(R.id.name_tv), (SquircleImageView) row.findViewById(R.id.profile_iv));
            FriendListItem friend = (FriendListItem) viewModel.friends.get(position);
            item.nameText.setText(friend.nickname);
            Glide.with(row).load(friend.profileImage).into(item.avatar);
            check.setImageResource(friend.selected ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
            // Disabled friends are drawn at 40% opacity and still get the click listener, which
            // toggle ignores for them.
            item.getRootLayout().setAlpha(friend.disabledOptions == null ? 1f : 0.4f);
            item.getRootLayout().setOnClickListener(v -> toggle(friend));
        }

        @Override
        public int getItemCount() {
            return viewModel.friends.size();
        }
    }
}
