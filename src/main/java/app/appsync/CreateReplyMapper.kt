/*
 * Function object that unwraps CreateReplyMutation.Data into its nullable createReply() reply,
 * unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.CreateReplyMutation

object CreateReplyMapper : (CreateReplyMutation.Data) -> CreateReplyMutation.Reply? {
    override fun invoke(p1: CreateReplyMutation.Data): CreateReplyMutation.Reply? {
        return p1.createReply()
    }
}
