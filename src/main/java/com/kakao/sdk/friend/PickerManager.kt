/*
 * Starts the friend, tab and chat pickers by checking their parameters, then hands the work to
 * PickerSession.service or UserApiClient along with a callback object that carries the caller's
 * callback, context and flags. Friend and tab requests each create a result receiver whose emitter
 * is the caller's callback. When validation returns a value, that value is sent through the
 * receiver under "key.exception" instead of loading anything. The tab picker first asks for the
 * scopes "friends" and "talk_chats". The chat picker loads chats directly with a filter list.
 */
package com.kakao.sdk.friend

import android.content.Context
import android.os.Bundle

import com.kakao.sdk.friend.internal.InternalChatParams
import com.kakao.sdk.friend.internal.InternalFriendsParams
import com.kakao.sdk.friend.internal.InternalTabParams
import com.kakao.sdk.friend.model.DefaultValues
import com.kakao.sdk.friend.model.PickerChatFilter
import com.kakao.sdk.friend.model.SelectedChat
import com.kakao.sdk.friend.model.SelectedUsers
import com.kakao.sdk.user.UserApiClient

import friend.picker.core.ChatPickerCallback
import friend.picker.core.FriendPickerCallback
import friend.picker.core.PickerParamsValidator
import friend.picker.core.PickerResultReceiver
import friend.picker.core.PickerSession
import friend.picker.core.TabResultReceiver
import friend.picker.core.TabScopesCallback

internal object PickerManager {

    // 친구 피커 - 싱글, 멀티
    @JvmStatic
    fun startActivity(
        isSingle: Boolean = false,
        isPopup: Boolean = false,
        context: Context,
        param: InternalFriendsParams,
        callback: (SelectedUsers?, Throwable?) -> Unit
    ) {
        val params = PickerParamsValidator.validate(param)
        // The receiver is built before the branch, so both the validation path and
        // FriendPickerCallback report through the same emitter.
        val receiver = PickerResultReceiver("Friend Picker").apply {
            setEmitter(callback)
        }

        // Single picking loads friends whatever validation returned; multi picking loads only when
        // validate returned null, and otherwise the returned value goes to the receiver.
        if (isSingle || params == null) {
            // Null service type and friend filters fall back to DefaultValues; country code
            // filters pass through unchanged, including null.
            PickerSession.service.loadFriends(
                param.serviceTypeFilter ?: DefaultValues.DEFAULT_PICKER_SERVICE_TYPE_FILTER,
                param.friendFilter ?: DefaultValues.DEFAULT_PICKER_FRIEND_FILTER,
                param.countryCodeFilters,
                FriendPickerCallback(
                    callback, isPopup, context, isSingle, param, receiver
                )
            )
        } else {
            val bundle = Bundle().apply {
                putSerializable("key.exception", params)
            }
            // Result code 0 with the exception bundle; nothing is loaded on this path.
            receiver.send(0, bundle)
        }
    }

    // 채팅을 탭으로 추가하는 친구+채팅 피커
    @JvmStatic
    fun startActivity(
        isSingle: Boolean = false,
        isPopup: Boolean = false,
        context: Context,
        params: InternalTabParams,
        callback: (SelectedUsers?, SelectedChat?, Throwable?) -> Unit
    ) {
        val receiver = TabResultReceiver("Tab Picker").apply {
            setEmitter(callback)
        }

        // The list holds one validation result, so the loop runs once. return@startActivity leaves
        // the whole method, so scopes are never requested after a non-null result.
        listOf(
            PickerParamsValidator.validate(params)
        ).forEach {
            if (it != null) {
                val bundle = Bundle().apply {
                    putSerializable("key.exception", it)
                }
                receiver.send(0, bundle)
                return@startActivity
            }
        }

        // TabScopesCallback receives the context, flags, params and receiver, and takes over once
        // the scope lookup answers.
        UserApiClient.instance.scopes(
            scopes = listOf("friends", "talk_chats"),
            callback = TabScopesCallback(
                callback, context, isSingle, isPopup, params, receiver
            )
        )
    }

    // 채팅 피커
    @JvmStatic
    fun startActivityForChat(
        isSingle: Boolean = false,
        param: InternalChatParams,
        context: Context,
        callback: (SelectedUsers?, SelectedChat?, Throwable?) -> Unit
    ) {
        // Null or empty chatFilters become listOf(REGULAR), e.g. emptyList() gives [REGULAR]; a
        // non-empty list passes as given.
        val filters = param.chatFilters?.takeIf { it.isNotEmpty() } ?: listOf(PickerChatFilter.REGULAR)
        PickerSession.service.loadChats(
            filters, ChatPickerCallback(callback, isSingle, context, param)
        )
    }
}
