/*
 * Maps ReadMessageInBoxData to a ReadMessageInBoxMessage by calling readMessageInBox() on the
 * mutation data and returning the result unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.ReadMessageInBoxMutation

internal object ReadMessageInBoxSelector :
    (ReadMessageInBoxMutation.ReadMessageInBoxData) -> ReadMessageInBoxMutation.ReadMessageInBoxMessage {
    override fun invoke(it: ReadMessageInBoxMutation.ReadMessageInBoxData):
        ReadMessageInBoxMutation.ReadMessageInBoxMessage = it.readMessageInBox()
}
