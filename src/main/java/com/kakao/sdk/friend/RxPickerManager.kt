/*
 * Wraps the callback-based PickerClient friend pickers in an RxJava Single. Single.create runs its
 * body on each subscription, so the picker opens only when subscribed, and again for every new
 * subscriber. The two flags choose which of the four PickerClient methods runs.
 */
package com.kakao.sdk.friend

import android.content.Context

import com.kakao.sdk.friend.client.PickerClient
import com.kakao.sdk.friend.model.OpenPickerFriendRequestParams
import com.kakao.sdk.friend.model.SelectedUsers

import io.reactivex.rxjava3.core.Single

internal class RxPickerManager {
    fun startActivity(
        context: Context,
        param: OpenPickerFriendRequestParams,
        isSingle: Boolean = false,
        isPopup: Boolean = false
    ): Single<SelectedUsers> {
        return Single.create<SelectedUsers> {
            // An error wins over users. When both arguments are null this callback emits nothing,
            // so the Single stays pending.
            val callback: (SelectedUsers?, Throwable?) -> Unit = { users, throwable ->
                if (throwable != null) {
                    it.onError(throwable)
                } else if (users != null) {
                    it.onSuccess(users)
                }
            }

            if (isSingle) {
                if (isPopup) {
                    PickerClient.instance.selectFriendPopup(context, param, callback)
                } else {
                    PickerClient.instance.selectFriend(context, param, callback)
                }
            } else {
                if (isPopup) {
                    PickerClient.instance.selectFriendsPopup(context, param, callback)
                } else {
                    PickerClient.instance.selectFriends(context, param, callback)
                }
            }
        }
    }
}
