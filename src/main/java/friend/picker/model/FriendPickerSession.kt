package friend.picker.model

import android.os.ResultReceiver

import com.kakao.sdk.friend.internal.InternalChatParams
import com.kakao.sdk.friend.internal.InternalFriendsParams
import com.kakao.sdk.friend.internal.InternalTabParams
import com.kakao.sdk.friend.model.PickerOrientation
import com.kakao.sdk.friend.model.ViewAppearance

/**
 * What the open picker shows and where its result goes. One picker is open at a time: `instance`,
 * set by the load callbacks before the picker opens and dropped when it closes.
 */
class FriendPickerSession(
    val resultReceiver: ResultReceiver? = null,
    val friendParams: InternalFriendsParams? = null,
    val chatParams: InternalChatParams? = null,
    val tabParams: InternalTabParams? = null,
    val mainParams: InternalTabParams? = null,
    val isSingle: Boolean = false,
    val isPopup: Boolean = false,
    val themeOptions: ThemeOptions? = null
) {
    /** The friends tab of a tab picker takes the tab params' friend params. */
    val fallbackFriendsParams: InternalFriendsParams?
        get() = tabParams?.friendsParams

    /** OK of the page shown, for a done button outside the page (tab picker). */
    @JvmField
    var callback: (() -> Unit)? = null

    companion object {
        @JvmField
        var instance: FriendPickerSession? = null

        fun getInstance(): FriendPickerSession = instance ?: FriendPickerSession().also { instance = it }
    }
}

class ThemeOptions(val appearance: ViewAppearance?, val orientation: PickerOrientation?)
