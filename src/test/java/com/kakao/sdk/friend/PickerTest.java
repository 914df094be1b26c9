package com.kakao.sdk.friend;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.kakao.sdk.friend.client.PickerClient;
import com.kakao.sdk.friend.internal.InternalChatParams;
import com.kakao.sdk.friend.model.OpenPickerFriendRequestParams;
import com.kakao.sdk.friend.model.SelectedChat;
import com.kakao.sdk.friend.model.SelectedUser;
import com.kakao.sdk.friend.model.SelectedUsers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kr.fenmenix.app.host.AppHost;
import kr.fenmenix.app.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A caller opens the friend picker (or the chat picker), the user picks, the caller gets exactly the picked ones. */
@RunWith(AppTestRunner.class)
public class PickerTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void callerReceivesTheTwoPickedFriends() {
        AppHost host = new AppHost();
        List<SelectedUsers> received = new ArrayList<>();
        PickerClient.getInstance().selectFriends(context, new OpenPickerFriendRequestParams("Pick friends"), (users, error) -> {
            received.add(users);
            return Unit.INSTANCE;
        });
        host.settle();
        host.tap("picker_list:0").tap("picker_list:2").tap("done_btn");

        assertEquals(1, received.size());
        assertEquals(2, received.get(0).getTotalCount());
        List<String> uuids = new ArrayList<>();
        for (SelectedUser user : received.get(0).getUsers()) uuids.add(user.getUuid());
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
        host.tap("picker_list:1").tap("done_btn");

        assertEquals(1, received.size());
        assertEquals(502L, received.get(0).getId());
    }
}
