/*
 * Callbacks that run once picker data has loaded. Each one either hands the error straight to the
 * caller, or stores a new FriendPickerSession and starts FriendPickerActivity. The session is a
 * shared singleton set before the activity starts, because pages such as the tab picker read it
 * through FriendPickerSession.getInstance(). The tab variant chains two loads through
 * PickerSession.service, friends then chats, and stops at the first error.
 */
package friend.picker.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.ResultReceiver

import app.picker.FriendPickerActivity
import com.kakao.sdk.friend.internal.InternalChatParams
import com.kakao.sdk.friend.internal.InternalFriendsParams
import com.kakao.sdk.friend.internal.InternalTabParams
import com.kakao.sdk.friend.model.DefaultValues
import com.kakao.sdk.friend.model.PickerChatFilter
import com.kakao.sdk.friend.model.SelectedChat
import com.kakao.sdk.friend.model.SelectedUsers
import com.kakao.sdk.user.model.ScopeInfo
import friend.picker.model.FriendPickerSession
import friend.picker.model.ThemeOptions

/** Once the friends are loaded: opens the friend picker on them, or hands the load error to the caller. */
class FriendPickerCallback(
    private val callback: (SelectedUsers?, Throwable?) -> Unit,
    private val isPopup: Boolean,
    private val context: Context,
    private val isSingle: Boolean,
    private val params: InternalFriendsParams,
    private val receiver: ResultReceiver
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // An error ends here: the picker is not opened and the caller gets null users.
        if (error != null) return callback(null, error)
        // The theme comes from the friends parameters' appearance and orientation.
        FriendPickerSession.instance = FriendPickerSession(
            receiver, friendParams = params, isSingle = isSingle, isPopup = isPopup,
            themeOptions = ThemeOptions(params.viewAppearance, params.orientation)
        )
        openPicker(context)
    }
}

/** Once the chats are loaded: opens the chat picker on them, or hands the load error to the caller. */
class ChatPickerCallback(
    private val callback: (SelectedUsers?, SelectedChat?, Throwable?) -> Unit,
    private val isSingle: Boolean,
    private val context: Context,
    private val params: InternalChatParams
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) return callback(null, null, error)
        // Unlike the other two, this callback makes its own receiver, which emits to the caller's
        // callback.
        val receiver = TabResultReceiver("Chat Picker").apply { setEmitter(callback) }
        FriendPickerSession.instance = FriendPickerSession(receiver, chatParams = params, isSingle = isSingle)
        openPicker(context)
    }
}

/** Once the user's scopes are answered: loads friends, then chats, then opens the tab picker on both. */
class TabScopesCallback(
    private val callback: (SelectedUsers?, SelectedChat?, Throwable?) -> Unit,
    private val context: Context,
    private val isSingle: Boolean,
    private val isPopup: Boolean,
    private val params: InternalTabParams,
    private val receiver: ResultReceiver
) : (ScopeInfo?, Throwable?) -> Unit {
    override fun invoke(scopeInfo: ScopeInfo?, error: Throwable?) {
        if (error != null) return callback(null, null, error)
        val friends = params.friendsParams
        // Missing filters fall back to the defaults.
        PickerSession.service.loadFriends(
            friends.serviceTypeFilter ?: DefaultValues.DEFAULT_PICKER_SERVICE_TYPE_FILTER,
            friends.friendFilter ?: DefaultValues.DEFAULT_PICKER_FRIEND_FILTER,
            friends.countryCodeFilters
        ) { friendsError ->
            if (friendsError != null) return@loadFriends callback(null, null, friendsError)
            // Null or empty chat filters become regular chats only.
            val filters = params.chatParams.chatFilters?.takeIf { it.isNotEmpty() } ?: listOf(PickerChatFilter.REGULAR)
            PickerSession.service.loadChats(filters) { chatsError ->
                if (chatsError != null) return@loadChats callback(null, null, chatsError)
                // Set only after both loads succeed, so a failed load leaves any earlier session
                // in place.
                FriendPickerSession.instance = FriendPickerSession(
                    receiver, chatParams = params.chatParams, tabParams = params, isSingle = isSingle, isPopup = isPopup,
                    themeOptions = ThemeOptions(friends.viewAppearance, friends.orientation)
                )
                openPicker(context)
            }
        }
    }
}

private fun openPicker(context: Context) {
    val intent = Intent(context, FriendPickerActivity::class.java)
    // A context that is not an activity, such as the application, needs a new task to start an
    // activity.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
