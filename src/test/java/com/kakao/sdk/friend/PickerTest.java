/*
 * Tests the friend and chat pickers from the caller's side. A caller opens a picker with
 * `PickerClient.selectFriends` or `PickerManager.startActivityForChat`, passing a Kotlin callback.
 * Each callback appends to a list, so the test can count how many times it was answered and what
 * with. `host.settle()` runs pending work so the picker is on screen before `tap`, which addresses
 * list rows as `id:index`. `PickerSession.service` is static and shared, so the empty-list test
 * swaps it and restores it in `finally`.
 */
package com.kakao.sdk.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;

import com.kakao.sdk.friend.client.PickerClient;
import com.kakao.sdk.friend.internal.InternalChatParams;
import com.kakao.sdk.friend.model.OpenPickerFriendRequestParams;
import com.kakao.sdk.friend.model.SelectedChat;
import com.kakao.sdk.friend.model.SelectedUser;
import com.kakao.sdk.friend.model.SelectedUsers;
import com.kakao.sdk.friend.network.FriendsService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import friend.picker.core.PickerSession;
import friend.picker.service.PickerService;
import kotlin.Unit;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A caller opens the friend picker (or the chat picker), the user picks, the caller gets exactly the picked ones. */
@RunWith(AppTestRunner.class)
public class PickerTest {
    /**
     * The Robolectric application context, from which every picker here is opened.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void callerReceivesTheTwoPickedFriends() {
        AppHost host = new AppHost();
        List<SelectedUsers> received = new ArrayList<>();
        // The callback is a Kotlin function type, so from Java it must return `Unit.INSTANCE`.
        PickerClient.getInstance().selectFriends(context, new OpenPickerFriendRequestParams("Pick friends"), (users, error) -> {
            received.add(users);
            return Unit.INSTANCE;
        });
        host.settle();
        // Rows 0 and 2 are picked and row 1 is skipped; `done_btn` delivers the picks.
        host.tap("picker_list:0").tap("picker_list:2").tap("done_btn");

        // The callback must fire exactly once, with nothing delivered before done.
        assertEquals(1, received.size());
        assertEquals(2, received.get(0).getTotalCount());
        List<String> uuids = new ArrayList<>();
        for (SelectedUser user : received.get(0).getUsers()) uuids.add(user.getUuid());
        // The uuids follow the list order of the picked rows, with the skipped row absent.
        assertEquals(Arrays.asList("uuid-mina", "uuid-sora"), uuids);
    }

    @Test
    public void callerReceivesThePickedChat() {
        AppHost host = new AppHost();
        List<SelectedChat> received = new ArrayList<>();
        PickerManager.startActivityForChat(false, new InternalChatParams("Pick a chat", null, null), context, (users, chat, error) -> {
            received.add(chat);
            return Unit.INSTANCE;
        });
        host.settle();
        // Picking row 1, the second chat, must deliver chat id 502.
        host.tap("picker_list:1").tap("done_btn");

        assertEquals(1, received.size());
        assertEquals(502L, received.get(0).getId());
    }

    @Test
    public void badCountsAndBackComeBackAsErrors() {
        AppHost host = new AppHost();
        List<Throwable> errors = new ArrayList<>();
        // The last two count arguments, 2 and 3, are rejected with BadParameter before any picker
        // opens.
        OpenPickerFriendRequestParams minOverMax = new OpenPickerFriendRequestParams("Pick", null, null, null, null, null, null, null, null, 2, 3);
        // The first call answers at once with an error. The second call opens the picker and stays
        // unanswered until the user acts.
        for (OpenPickerFriendRequestParams params : Arrays.asList(minOverMax, new OpenPickerFriendRequestParams("Pick"))) {
            PickerClient.getInstance().selectFriends(context, params, (users, error) -> {
                errors.add(error);
                return Unit.INSTANCE;
            });
            host.settle();
        }
        // If the bad counts had opened a picker, this count would be 0.
        assertEquals(1, errors.size()); // only the bad counts answered: the second call opened the picker
        // Going back after picking row 0 cancels the picker, and the second callback fires now.
        host.tap("picker_list:0").back();

        // Errors arrive in call order: index 0 is the rejected counts and index 1 is the cancel.
        assertEquals(ClientErrorCause.BadParameter, ((ClientError) errors.get(0)).getReason());
        assertEquals(ClientErrorCause.Cancelled, ((ClientError) errors.get(1)).getReason());
    }

    @Test
    public void noChatsShowsTheEmptyMessage() {
        // The shared static service is saved so the `finally` can put it back for later tests.
        PickerService before = PickerSession.service;
        PickerSession.service = new FriendsService();
        // Removing both chats, 501 and 502, leaves nothing to list; the removal callbacks ignore
        // any error.
        PickerSession.service.removeChat(501, error -> Unit.INSTANCE);
        PickerSession.service.removeChat(502, error -> Unit.INSTANCE);
        try {
            AppHost host = new AppHost();
            PickerManager.startActivityForChat(false, new InternalChatParams("Pick a chat", null, null), context, (u, c, e) -> Unit.INSTANCE);
            host.settle();
            assertEquals("No chats to show.", ((TextView) host.view("empty_view")).getText().toString());
            // With no chats the done button stays disabled, so nothing can be delivered.
            assertFalse(host.view("done_btn").isEnabled());
        } finally {
            PickerSession.service = before;
        }
    }
}
