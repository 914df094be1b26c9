// Stands in for the Kakao SDK's picker request and result models (com.kakao.sdk:v2-friend, not served).
package com.kakao.sdk.friend.model

import java.io.Serializable

class OpenPickerFriendRequestParams @JvmOverloads constructor(
    val title: String? = null,
    val serviceTypeFilter: PickerServiceTypeFilter? = null,
    val viewAppearance: ViewAppearance? = null,
    val orientation: PickerOrientation? = null,
    val enableSearch: Boolean? = null,
    val enableIndex: Boolean? = null,
    val showMyProfile: Boolean? = null,
    val showFavorite: Boolean? = null,
    val showPickedFriend: Boolean? = null,
    val maxPickableCount: Int? = null,
    val minPickableCount: Int? = null
)

data class SelectedUsers(val totalCount: Int, val users: List<SelectedUser>?) : Serializable

/** profileNickname is masked unless the friend agreed or the picker displays all profiles. */
data class SelectedUser(
    val id: Long?,
    val uuid: String,
    val profileNickname: String?,
    val profileThumbnailImage: String?,
    val msgBlocked: Boolean?
) : Serializable

data class SelectedChat(
    val id: Long,
    val memberCount: Int?,
    val title: String?,
    val imageUrl: String?,
    val chatType: String?
) : Serializable

data class DisableSelectOption(val reason: DisableSelectReason, val message: String?, val uuids: List<String>?)

enum class DisableSelectReason { MSG_BLOCKED, REGISTERED, UNREGISTERED, NOT_FRIEND, CUSTOM }

enum class ViewAppearance { LIGHT, DARK }

enum class PickerOrientation { PORTRAIT, LANDSCAPE }

enum class PickerServiceTypeFilter { TALK }

enum class PickerFriendFilter { NONE }

enum class PickerUsingOsFilter { ALL }

/** value: the chat type the friends service names. */
enum class PickerChatFilter(val value: String) { REGULAR("regular"), OPEN("open") }

enum class PickerChatSelectionType { CHAT }

object DefaultValues {
    val DEFAULT_PICKER_SERVICE_TYPE_FILTER = PickerServiceTypeFilter.TALK
    val DEFAULT_PICKER_FRIEND_FILTER = PickerFriendFilter.NONE
    val DEFAULT_OS_FILTER = PickerUsingOsFilter.ALL
}
