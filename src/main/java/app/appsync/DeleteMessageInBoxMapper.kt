/*
 * Function object that unwraps DeleteMessageInBoxData into its nullable deleteMessageInBox()
 * result, reading no other field, so a null result passes straight through.
 */
package app.appsync

import kr.fenmenix.app.di.DeleteMessageInBoxMutation

object DeleteMessageInBoxMapper : (DeleteMessageInBoxMutation.DeleteMessageInBoxData) -> DeleteMessageInBoxMutation.DeleteMessageInBox? {
    override fun invoke(p1: DeleteMessageInBoxMutation.DeleteMessageInBoxData): DeleteMessageInBoxMutation.DeleteMessageInBox? {
        return p1.deleteMessageInBox()
    }
}
