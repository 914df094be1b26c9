// Stands in for Kakao's friends service behind the picker (Kakao Talk friends, chats and what friends agreed to share; com.kakao.sdk:v2-friend, not served): a few friends and chats kept in memory.
package com.kakao.sdk.friend.network

import com.kakao.sdk.friend.model.PickerChatFilter
import com.kakao.sdk.friend.model.PickerFriendFilter
import com.kakao.sdk.friend.model.PickerServiceTypeFilter
import com.kakao.sdk.friend.network.model.Me
import com.kakao.sdk.friend.network.model.PickerChat
import com.kakao.sdk.friend.network.model.PickerChatMembers
import com.kakao.sdk.friend.network.model.PickerFriend
import com.kakao.sdk.friend.network.model.PickerFriendRelation
import com.kakao.sdk.friend.network.model.PickerRelation.FRIEND
import com.kakao.sdk.friend.network.model.PickerScopeGroup
import com.kakao.sdk.friend.network.model.PickerUserScope
import friend.picker.service.PickerService

class FriendsService : PickerService {
    private val me = Me(1000, "uuid-me", "Me")
    private val allFriends = listOf(
        PickerFriend(1001, "uuid-mina", "Mina", null, true, true, false, true, PickerFriendRelation(FRIEND, FRIEND)),
        PickerFriend(1002, "uuid-jun", "Jun", null, false, true, false, true, PickerFriendRelation(FRIEND, FRIEND)),
        PickerFriend(1003, "uuid-sora", "Sora Kim", null, false, false, true, true, PickerFriendRelation(FRIEND, null)),
        PickerFriend(null, "uuid-hana", "Hana", null, false, true, false, null, null)
    )
    private val scopes = listOf(
        PickerUserScope(1001, true, true, true),
        PickerUserScope(1002, false, true, true),
        PickerUserScope(1003, false, false, false)
    )
    private val allChats = mutableListOf(
        PickerChat(501, "Four-cut club", null, 3, null, PickerChatFilter.REGULAR.value, "chat"),
        PickerChat(502, "Mina, Jun", null, 2, null, PickerChatFilter.REGULAR.value, "members"),
        PickerChat(503, "Comics open talk", null, 40, null, PickerChatFilter.OPEN.value, "chat")
    )
    private var friends = emptyList<PickerFriend>()
    private var chats = emptyList<PickerChat>()

    /** Every friend: the stand-in's friends are all Kakao Talk friends, of any country and OS. */
    override fun loadFriends(
        serviceTypeFilter: PickerServiceTypeFilter, friendFilter: PickerFriendFilter, propertyKeys: List<String>?,
        callback: (Throwable?) -> Unit
    ) {
        friends = allFriends
        // The callback runs at once on the calling thread, while the SDK's service answers only
        // after its request to Kakao's servers returns. loadChats, loadUserScopes and removeChat
        // answer at once in the same way.
        callback(null)
    }

    override fun loadChats(chatFilters: List<PickerChatFilter>, callback: (Throwable?) -> Unit) {
        chats = allChats.filter { chat -> chatFilters.any { it.value == chat.chatType } }
        callback(null)
    }

    override fun loadUserScopes(
        scopeGroup: PickerScopeGroup, favoriteFriends: List<Long>, callback: (List<PickerUserScope>?, Throwable?) -> Unit
    ) {
        callback(scopes.filter { it.id in favoriteFriends }, null)
    }

    override fun removeChat(chatId: Long, callback: (Throwable?) -> Unit) {
        allChats.removeAll { it.id == chatId }
        chats = chats.filter { it.id != chatId }
        callback(null)
    }

    override fun getMe() = me

    override fun getFriends() = friends

    override fun getChats() = chats

    /** No chat's members are loaded by this stand-in. */
    override fun getChatMembers(): PickerChatMembers? = null

    override fun isLoaded() = friends.isNotEmpty() || chats.isNotEmpty()

    override fun reset() {
        friends = emptyList()
        chats = emptyList()
    }
}
