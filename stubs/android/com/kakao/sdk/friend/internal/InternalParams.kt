// Stands in for the Kakao SDK's internal picker parameters (com.kakao.sdk:v2-friend, not served).
package com.kakao.sdk.friend.internal

import com.kakao.sdk.friend.model.DisableSelectOption
import com.kakao.sdk.friend.model.PickerChatFilter
import com.kakao.sdk.friend.model.PickerChatSelectionType
import com.kakao.sdk.friend.model.PickerFriendFilter
import com.kakao.sdk.friend.model.PickerOrientation
import com.kakao.sdk.friend.model.PickerServiceTypeFilter
import com.kakao.sdk.friend.model.PickerUsingOsFilter
import com.kakao.sdk.friend.model.ViewAppearance

class InternalFriendsParams(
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
    val minPickableCount: Int? = null,
    val friendFilter: PickerFriendFilter? = null,
    val countryCodeFilters: List<String>? = null,
    val usingOsFilter: PickerUsingOsFilter? = null,
    val disableSelectOptions: List<DisableSelectOption>? = null,
    val displayAllProfile: Boolean? = null
)

class InternalChatParams(
    val title: String?,
    val chatFilters: List<PickerChatFilter>?,
    val displayAllProfile: Boolean?
)

/** A picker with a friends tab and a chats tab. */
class InternalTabParams(
    val friendsParams: InternalFriendsParams,
    val chatParams: InternalChatParams,
    val selectionType: PickerChatSelectionType
)
