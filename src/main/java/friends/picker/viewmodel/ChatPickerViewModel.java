/*
 * Loads the chat list for a chat picker and publishes it through LiveData. The constructor takes
 * the result receiver and chat params from the shared FriendPickerSession, sets the search state
 * to READY and then calls loadChats, which reads every chat from the data source at once. The
 * chats go into chatList, which is the list chatListLiveData carries. emptyLiveData is set to true
 * only when the source returns no chats; otherwise it is left unset.
 */
package friends.picker.viewmodel;

import android.os.ResultReceiver;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kakao.sdk.friend.internal.InternalChatParams;
import com.kakao.sdk.friend.network.model.PickerChat;

import java.util.ArrayList;
import java.util.List;

import friend.picker.model.FriendPickerSession;
import friend.picker.model.PickerChatItem;
import friend.picker.model.PickerItem;
import friend.picker.service.PickerService;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ChatPickerViewModel extends ViewModel {
    public final PickerService dataSource;
    public final InternalChatParams chatParams;
    public final ResultReceiver resultReceiver;
    public final List<PickerChatItem> chatItems;
    public final List<PickerItem> chatList;
    public final MutableLiveData<List<PickerItem>> chatListLiveData;
    public final MutableLiveData<SearchState> stateLiveData;
    public final MutableLiveData<Boolean> emptyLiveData;
    public MutableLiveData<PickerChatItem> selectedChatLiveData;
    public final boolean displayAllProfile;

    /**
     * The session must already hold chat params, or checkNotNull throws a NullPointerException.
     * The fields are assigned before displayAllProfile reads chatParams and before loadChats fills
     * the lists. LiveData.setValue must run on the main thread, so the ViewModel has to be built
     * there.
     */
    public ChatPickerViewModel(PickerService dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.dataSource = dataSource;

        FriendPickerSession session = FriendPickerSession.Companion.getInstance();
        this.resultReceiver = session.getResultReceiver();

        InternalChatParams params = session.getChatParams();
        Intrinsics.checkNotNull(params);
        this.chatParams = params;

        this.chatList = new ArrayList();
        this.chatItems = new ArrayList();
        this.chatListLiveData = new MutableLiveData();
        MutableLiveData<SearchState> stateData = new MutableLiveData<>();
        stateData.setValue(SearchState.READY);
        Unit unit = Unit.INSTANCE;
        this.stateLiveData = stateData;
        this.emptyLiveData = new MutableLiveData<>();
        this.selectedChatLiveData = new MutableLiveData<>();
        // A missing value counts as false.
        this.displayAllProfile = (chatParams.getDisplayAllProfile() == null) ? false : chatParams.getDisplayAllProfile();
        loadChats();
    }

    /**
     * Each PickerChat becomes a PickerChatItem whose last flag is false. Items are appended, so a
     * second call adds every chat again to both chatItems and chatList.
     */
    public final void loadChats() {
        for (PickerChat pickerChat : dataSource.getChats()) {
            chatItems.add(
                    new PickerChatItem(
                            pickerChat.c(),
                            pickerChat.f(),
                            pickerChat.g(),
                            pickerChat.d(),
                            pickerChat.e(),
                            pickerChat.b(),
                            pickerChat.a(),
                            false
                    )
            );
        }

        // With no chats, the observers still get the empty list, and the empty flag is raised so
        // the screen can show its empty state.
        if (chatItems.size() == 0) {
            chatListLiveData.setValue(chatList);
            emptyLiveData.setValue(true);
            return;
        }

        // chatList is the one list instance that is ever published, so observers get the same
        // object each time.
        chatList.addAll(chatItems);
        chatListLiveData.setValue(chatList);
    }
}
