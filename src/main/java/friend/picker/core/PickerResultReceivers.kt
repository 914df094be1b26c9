package friend.picker.core

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver

import com.kakao.sdk.friend.model.SelectedChat
import com.kakao.sdk.friend.model.SelectedUsers

/**
 * Hands the friend picker's result to the caller's callback on the main thread: the error under
 * "key.exception", else the picked friends under "key.selected.users".
 */
class PickerResultReceiver(val name: String) : ResultReceiver(Handler(Looper.getMainLooper())) {
    private var emitter: ((SelectedUsers?, Throwable?) -> Unit)? = null

    fun setEmitter(emitter: (SelectedUsers?, Throwable?) -> Unit) {
        this.emitter = emitter
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        val error = resultData?.getSerializable("key.exception") as Throwable?
        emitter?.invoke(if (error == null) resultData?.getSerializable("key.selected.users") as SelectedUsers? else null, error)
    }
}

/**
 * The same for the chat and tab pickers, whose result is the picked friends or the picked chat
 * ("key.selected.chat").
 */
class TabResultReceiver(val name: String) : ResultReceiver(Handler(Looper.getMainLooper())) {
    private var emitter: ((SelectedUsers?, SelectedChat?, Throwable?) -> Unit)? = null

    fun setEmitter(emitter: (SelectedUsers?, SelectedChat?, Throwable?) -> Unit) {
        this.emitter = emitter
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        val error = resultData?.getSerializable("key.exception") as Throwable?
        emitter?.invoke(
            if (error == null) resultData?.getSerializable("key.selected.users") as SelectedUsers? else null,
            if (error == null) resultData?.getSerializable("key.selected.chat") as SelectedChat? else null,
            error
        )
    }
}
