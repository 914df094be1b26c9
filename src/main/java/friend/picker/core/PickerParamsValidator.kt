package friend.picker.core

import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.friend.internal.InternalFriendsParams
import com.kakao.sdk.friend.internal.InternalTabParams

/**
 * Checks the pickable counts, 1 <= min <= max <= 100 (min 1 and max 30 when not given). Returns null
 * when the params pass, else the error to report.
 */
object PickerParamsValidator {
    fun validate(params: InternalFriendsParams): ClientError? {
        val min = params.minPickableCount ?: 1
        val max = params.maxPickableCount ?: 30
        return if (min < 1 || max > 100 || min > max) {
            ClientError(ClientErrorCause.BadParameter, "pickable count must be 1 <= min <= max <= 100")
        } else null
    }

    fun validate(params: InternalTabParams): ClientError? = validate(params.friendsParams)
}
