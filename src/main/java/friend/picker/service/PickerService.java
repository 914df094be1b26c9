/*
 * Declares the picker's data source. loadFriends, loadChats and removeChat report through
 * callbacks that receive only a Throwable, so their data is read back through getMe, getFriends,
 * getChats and getChatMembers. loadUserScopes hands its scope list straight to its callback.
 * isLoaded and reset expose and clear the loaded state.
 */
package friend.picker.service;

import com.kakao.sdk.friend.model.PickerChatFilter;
import com.kakao.sdk.friend.model.PickerFriendFilter;
import com.kakao.sdk.friend.model.PickerServiceTypeFilter;
import com.kakao.sdk.friend.network.model.Me;
import com.kakao.sdk.friend.network.model.PickerChat;
import com.kakao.sdk.friend.network.model.PickerChatMembers;
import com.kakao.sdk.friend.network.model.PickerFriend;
import com.kakao.sdk.friend.network.model.PickerScopeGroup;
import com.kakao.sdk.friend.network.model.PickerUserScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface PickerService {
  /**
   * propertyKeys selects which properties to request. The callback carries no data, so the result
   * must be read through getFriends afterwards.
   */
  void loadFriends(PickerServiceTypeFilter serviceTypeFilter, PickerFriendFilter friendFilter, List<String> propertyKeys,
      Function1<? super Throwable, Unit> callback);

  void loadChats(List<? extends PickerChatFilter> chatFilters, Function1<? super Throwable, Unit> callback);

  /**
   * favoriteFriends is a list of Long ids, and the callback receives the scope list and the error
   * together.
   */
  void loadUserScopes(PickerScopeGroup scopeGroup, List<Long> favoriteFriends, Function2<? super List<PickerUserScope>, ? super Throwable, Unit> callback);

  void removeChat(long chatId, Function1<? super Throwable, Unit> callback);

  Me getMe();

  List<PickerFriend> getFriends();

  List<PickerChat> getChats();

  PickerChatMembers getChatMembers();

  boolean isLoaded();

  void reset();
}
