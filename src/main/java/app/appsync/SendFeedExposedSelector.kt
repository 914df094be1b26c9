/*
 * Maps SendFeedExposedData to the Int from sendFeedExposed(), returning 0 when that call yields
 * null.
 */
package app.appsync

import kr.fenmenix.app.di.SendFeedExposedMutation

internal object SendFeedExposedSelector :
    (SendFeedExposedMutation.SendFeedExposedData) -> Int {
    override fun invoke(it: SendFeedExposedMutation.SendFeedExposedData): Int =
        it.sendFeedExposed() ?: 0
}
