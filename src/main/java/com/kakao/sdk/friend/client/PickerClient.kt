/*
 * Gives public entry points for the friend picker, in single or multiple selection with isPopup
 * false or true. Each method copies the caller's OpenPickerFriendRequestParams field by field into
 * an InternalFriendsParams. It then passes that to PickerManager.startActivity with a fixed
 * isSingle/isPopup pair, so the four methods differ only in those two flags. The caller's callback
 * is handed on unchanged.
 */
package com.kakao.sdk.friend.client

import android.content.Context

import com.kakao.sdk.friend.PickerManager
import com.kakao.sdk.friend.internal.InternalFriendsParams
import com.kakao.sdk.friend.model.OpenPickerFriendRequestParams
import com.kakao.sdk.friend.model.SelectedUsers

class PickerClient {

    companion object {
        @JvmStatic
        val instance: PickerClient by lazy {
            PickerClient()
        }
    }

    /**
     * Single selection with isPopup false. PickerManager loads friends here without acting on the
     * validation result.
     */
    fun selectFriend(
        context: Context,
        params: OpenPickerFriendRequestParams,
        callback: (SelectedUsers?, Throwable?) -> Unit
    ) {

        // Only these eleven fields are copied. The same mapping is repeated in the other three
        // methods, so a new request field must be added to all four.
        PickerManager.startActivity(
            isSingle = true, isPopup = false,
            context = context,
            param = InternalFriendsParams(
                title = params.title,
                serviceTypeFilter = params.serviceTypeFilter,
                viewAppearance = params.viewAppearance,
                orientation = params.orientation,
                enableSearch = params.enableSearch,
                enableIndex = params.enableIndex,
                showMyProfile = params.showMyProfile,
                showFavorite = params.showFavorite,
                showPickedFriend = params.showPickedFriend,
                maxPickableCount = params.maxPickableCount,
                minPickableCount = params.minPickableCount
            ),
            callback = callback
        )
    }

    /**
     * Single selection with isPopup true; as in selectFriend, the validation result does not stop
     * loading.
     */
    fun selectFriendPopup(
        context: Context,
        params: OpenPickerFriendRequestParams,
        callback: (SelectedUsers?, Throwable?) -> Unit
    ) {

        PickerManager.startActivity(
            isSingle = true, isPopup = true,
            context = context,
            param = InternalFriendsParams(
                title = params.title,
                serviceTypeFilter = params.serviceTypeFilter,
                viewAppearance = params.viewAppearance,
                orientation = params.orientation,
                enableSearch = params.enableSearch,
                enableIndex = params.enableIndex,
                showMyProfile = params.showMyProfile,
                showFavorite = params.showFavorite,
                showPickedFriend = params.showPickedFriend,
                maxPickableCount = params.maxPickableCount,
                minPickableCount = params.minPickableCount
            ),
            callback = callback
        )
    }

    /**
     * Multiple selection with isPopup false. PickerParamsValidator must return null for these
     * params before any friends load; any other result goes to the receiver instead.
     */
    fun selectFriends(
        context: Context,
        params: OpenPickerFriendRequestParams,
        callback: (SelectedUsers?, Throwable?) -> Unit
    ) {

        PickerManager.startActivity(
            isSingle = false, isPopup = false,
            context = context,
            param = InternalFriendsParams(
                title = params.title,
                serviceTypeFilter = params.serviceTypeFilter,
                viewAppearance = params.viewAppearance,
                orientation = params.orientation,
                enableSearch = params.enableSearch,
                enableIndex = params.enableIndex,
                showMyProfile = params.showMyProfile,
                showFavorite = params.showFavorite,
                showPickedFriend = params.showPickedFriend,
                maxPickableCount = params.maxPickableCount,
                minPickableCount = params.minPickableCount
            ),
            callback = callback
        )
    }

    /**
     * Multiple selection with isPopup true, under the same validation gate as selectFriends.
     */
    fun selectFriendsPopup(
        context: Context,
        params: OpenPickerFriendRequestParams,
        callback: (SelectedUsers?, Throwable?) -> Unit
    ) {

        PickerManager.startActivity(
            isSingle = false, isPopup = true,
            context = context,
            param = InternalFriendsParams(
                title = params.title,
                serviceTypeFilter = params.serviceTypeFilter,
                viewAppearance = params.viewAppearance,
                orientation = params.orientation,
                enableSearch = params.enableSearch,
                enableIndex = params.enableIndex,
                showMyProfile = params.showMyProfile,
                showFavorite = params.showFavorite,
                showPickedFriend = params.showPickedFriend,
                maxPickableCount = params.maxPickableCount,
                minPickableCount = params.minPickableCount
            ),
            callback = callback
        )
    }
}
