package friend.picker.core;

import com.kakao.sdk.friend.network.FriendsService;

import friend.picker.service.PickerService;

/**
 * Holds the service the picker loads friends and chats from; the picker resets it when it closes.
 */
public final class PickerSession {
  public static PickerService service = new FriendsService();
}
