/*
 * Shows the chats held by the view model as a single-choice list and returns the picked chat to
 * the hosting FriendPickerActivity. selectedChatLiveData is the one selection: pick writes it, its
 * observer enables OK and rebinds the rows, and confirm reads it. Shown alone, the page uses its
 * own title bar. Inside the tab picker it hides that bar and writes its empty and enabled states
 * into the tab picker's view model instead.
 */
package app.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.sdk.friend.R;
import com.kakao.sdk.friend.model.SelectedChat;
import com.kakao.sdk.friend.view.EmptyView;

import friend.picker.binding.FriendListBinding;
import friend.picker.binding.RadioItemBinding;
import friend.picker.binding.TitleBarBinding;
import friend.picker.core.PickerSession;
import friend.picker.model.FriendPickerSession;
import friend.picker.model.PickerChatItem;
import friends.picker.viewmodel.ChatPickerViewModel;
import friends.picker.viewmodel.ChatPickerViewModelFactory;
import kotlin.Unit;

/**
 * The chats list: tapping a row picks that chat (one at a time), OK hands it back.
 */
public final class ChatPickerFragment extends Fragment {
    private ChatPickerViewModel viewModel;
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
        viewModel = new ViewModelProvider(this, new ChatPickerViewModelFactory(PickerSession.service)).get(ChatPickerViewModel.class);
        // Non-null only when this page sits in the tab picker, whose own title bar then replaces
        // this one.
        MainPickerFragment tabs = MainPickerFragment.of(this);
        titleBar.root.setVisibility(tabs == null ? View.VISIBLE : View.GONE);
        titleBar.titleText.setText(viewModel.chatParams.getTitle());
        // No count is shown, as at most one chat is picked.
        titleBar.pickedCountText.setVisibility(View.GONE);
        titleBar.backButton.setOnClickListener(v -> requireActivity().onBackPressed());
        titleBar.doneButton.setOnClickListener(v -> confirm());

        ChatAdapter adapter = new ChatAdapter();
        binding.list.setAdapter(adapter);
        viewModel.chatListLiveData.observe(getViewLifecycleOwner(), chats -> adapter.notifyDataSetChanged());
        viewModel.emptyLiveData.observe(getViewLifecycleOwner(), empty -> {
            EmptyView emptyView = view.findViewById(R.id.empty_view);
            emptyView.setText(R.string.empty_chat_message);
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            // Inside the tab picker, the empty flag goes to its confirm value.
            if (tabs != null) tabs.getViewModel().getConfirmLiveData().setValue(empty);
        });
        viewModel.selectedChatLiveData.observe(getViewLifecycleOwner(), chat -> {
            titleBar.doneButton.setEnabled(chat != null);
            if (tabs != null) tabs.getViewModel().getEnabledLiveData().setValue(chat != null);
            adapter.notifyDataSetChanged();
        });
        // Setting the current value again makes the observer run even if nothing was ever set, so
        // OK starts disabled until a chat is picked.
        viewModel.selectedChatLiveData.setValue(viewModel.selectedChatLiveData.getValue());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab picker's OK invokes this session callback, so setting it on resume makes OK act
        // for the page resumed last.
        FriendPickerSession.Companion.getInstance().callback = () -> {
            confirm();
            return Unit.INSTANCE;
        };
    }

    /**
     * Clearing the previous item's flag keeps one chat selected at a time; the observer then
     * rebinds every row.
     */
    private void pick(PickerChatItem chat) {
        PickerChatItem before = viewModel.selectedChatLiveData.getValue();
        if (before != null) before.selected = false;
        chat.selected = true;
        viewModel.selectedChatLiveData.setValue(chat);
    }

    private void confirm() {
        // Confirm can also arrive through the session callback, so the button state is checked.
        // The button is enabled only with a chat picked, which keeps chat non-null below.
        if (!titleBar.doneButton.isEnabled()) return;
        PickerChatItem chat = viewModel.selectedChatLiveData.getValue();
        Bundle result = new Bundle();
        // The result carries a SelectedChat built from the picked item, under this key.
        result.putSerializable("key.selected.chat", new SelectedChat(chat.id, chat.memberCount, chat.title, chat.imageUrl, chat.chatType));
        ((FriendPickerActivity) requireActivity()).finishWithResult(result);
    }

    private final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.kakao_sdk_item_chat, parent, false);
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View row = holder.itemView;
            RadioItemBinding item = new RadioItemBinding((ConstraintLayout) row, (AppCompatRadioButton) row.findViewById(R.id.radio_btn),
                    (ImageView) row.findViewById(R.id.chat_iv), (TextView) row.findViewById(R.id.chat_title_tv));
            // Binds straight from viewModel.chatList, the same list getItemCount sizes; a tap
            // anywhere on the row picks its chat.
            PickerChatItem chat = (PickerChatItem) viewModel.chatList.get(position);
            item.label.setText(chat.title + " (" + chat.memberCount + ")");
            item.radioButton.setChecked(chat.selected);
            item.getRootLayout().setOnClickListener(v -> pick(chat));
        }

        @Override
        public int getItemCount() {
            return viewModel.chatList.size();
        }
    }
}
