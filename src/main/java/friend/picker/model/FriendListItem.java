/*
 * Holds one friend's row in a picker list. All fields are final and set once here, while the
 * inherited selected flag stays writable as the user picks rows.
 */
package friend.picker.model;

import com.kakao.sdk.friend.model.DisableSelectOption;

import java.util.List;

/**
 * A friend row. disabledOptions is null when the friend can be picked.
 */
public final class FriendListItem extends PickerItem {
  public final Long id;
  public final String uuid;
  public final String nickname;
  public final String profileImage;
  public final List<DisableSelectOption> disabledOptions;
  public final Boolean msgBlocked;
  public final boolean nonFriend;
  public final Boolean favorite;

  /**
   * Arguments put selected between msgBlocked and nonFriend rather than in field order, so callers
   * passing these plain booleans must keep that order.
   */
  public FriendListItem(Long id, String uuid, String nickname, String profileImage,
      List<DisableSelectOption> disabledOptions, Boolean msgBlocked, boolean selected,
      boolean nonFriend, Boolean favorite) {
    this.id = id;
    this.uuid = uuid;
    this.nickname = nickname;
    this.profileImage = profileImage;
    this.disabledOptions = disabledOptions;
    this.msgBlocked = msgBlocked;
    this.selected = selected;
    this.nonFriend = nonFriend;
    this.favorite = favorite;
  }
}
