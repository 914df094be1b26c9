// Stands in for the Kakao SDK's picker network models (com.kakao.sdk:v2-friend, not served).
// Their getters keep the one-letter JVM names the picker's Java code calls.
package com.kakao.sdk.friend.network.model

data class PickerFriend(
    @get:JvmName("e") val id: Long?,
    @get:JvmName("j") val uuid: String,
    @get:JvmName("f") val profileNickname: String?,
    @get:JvmName("g") val profileThumbnailImage: String?,
    @get:JvmName("c") val favorite: Boolean?,
    /** false: the friend takes no messages from the app. */
    @get:JvmName("b") val allowedMsg: Boolean?,
    @get:JvmName("d") val msgBlocked: Boolean?,
    /** null when the friendship could not be checked. */
    @get:JvmName("k") val isFriend: Boolean?,
    @get:JvmName("h") val relation: PickerFriendRelation?
)

/** outgoing: the user's relation to the friend; incoming: the friend's relation to the user. */
data class PickerFriendRelation(
    @get:JvmName("a") val outgoing: PickerRelation?,
    @get:JvmName("b") val incoming: PickerRelation?
)

enum class PickerRelation { FRIEND }

/** What a friend agreed to share with the app. */
data class PickerUserScope(
    @get:JvmName("b") val id: Long,
    @get:JvmName("c") val profileImageAgreed: Boolean,
    @get:JvmName("d") val nicknameAgreed: Boolean,
    @get:JvmName("a") val talkMessageAgreed: Boolean?
)

enum class PickerScopeGroup { FRIEND }

data class PickerChat(
    @get:JvmName("c") val id: Long,
    @get:JvmName("f") val title: String?,
    @get:JvmName("g") val imageUrl: String?,
    @get:JvmName("d") val memberCount: Int,
    @get:JvmName("e") val displayMemberImages: List<String>?,
    /** a PickerChatFilter value */
    @get:JvmName("b") val chatType: String,
    /** where the title comes from: set by the chat, or made of member names */
    @get:JvmName("a") val titleSource: String?
)

data class PickerChats(val chats: List<PickerChat>)

data class PickerUsers<T>(val users: List<T>)

data class PickerChatMembers(val members: List<PickerFriend>)

data class PickerChatMemberInfo(
    @get:JvmName("a") val members: PickerChatMembers,
    @get:JvmName("b") val hasMore: Boolean
)

/** The signed-in user. */
data class Me(val id: Long, val uuid: String, val profileNickname: String?)
