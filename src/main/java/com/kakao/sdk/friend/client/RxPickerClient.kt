/*
 * Exposes the four friend picker variants as RxJava Singles. Each call builds a fresh
 * RxPickerManager, which adapts the PickerClient callback methods. The flags are passed by
 * position, isSingle first and isPopup second.
 */
package com.kakao.sdk.friend.client

import android.content.Context

import com.kakao.sdk.friend.RxPickerManager
import com.kakao.sdk.friend.model.OpenPickerFriendRequestParams
import com.kakao.sdk.friend.model.SelectedUsers

import io.reactivex.rxjava3.core.Single

class RxPickerClient {

    /**
     * This returns the object stored behind PickerClient.rx, so it and PickerClient.rx are the
     * same instance.
     */
    companion object {
        @JvmStatic
        val instance: RxPickerClient by lazy { PickerClient.rx }
    }

    fun selectFriend(
        context: Context, params: OpenPickerFriendRequestParams
    ): Single<SelectedUsers> {
        return RxPickerManager().startActivity(context, params, true, false)
    }

    fun selectFriendPopup(
        context: Context, params: OpenPickerFriendRequestParams
    ): Single<SelectedUsers> {
        return RxPickerManager().startActivity(context, params, true, true)
    }

    fun selectFriends(
        context: Context, params: OpenPickerFriendRequestParams
    ): Single<SelectedUsers> {
        return RxPickerManager().startActivity(context, params, false, false)
    }

    fun selectFriendsPopup(
        context: Context, params: OpenPickerFriendRequestParams
    ): Single<SelectedUsers> {
        return RxPickerManager().startActivity(context, params, false, true)
    }
}
