package friend.picker.service;

/**
 * Pages through a chat's members; hasMore tells whether another page is left.
 */
public final class ChatMembersService {
  public boolean hasMore;
}
