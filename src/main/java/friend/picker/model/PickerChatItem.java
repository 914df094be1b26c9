/*
 * Holds one chat's row in a picker list. Its fields are final, and only the inherited selected
 * flag changes after construction.
 */
package friend.picker.model;

import java.util.List;

/**
 * A chat row.
 */
public final class PickerChatItem extends PickerItem {
  public final long id;
  public final String title;
  public final String imageUrl;
  public final int memberCount;
  public final List<String> displayMemberImages;
  public final String chatType;
  public final String titleSource;

  /**
   * selected comes last here, after titleSource. id is a primitive long, so a chat row cannot lack
   * an id.
   */
  public PickerChatItem(long id, String title, String imageUrl, int memberCount,
      List<String> displayMemberImages, String chatType, String titleSource, boolean selected) {
    this.id = id;
    this.title = title;
    this.imageUrl = imageUrl;
    this.memberCount = memberCount;
    this.displayMemberImages = displayMemberImages;
    this.chatType = chatType;
    this.titleSource = titleSource;
    this.selected = selected;
  }
}
