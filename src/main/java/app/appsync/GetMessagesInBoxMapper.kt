/*
 * Function object returning the nullable messagesInBox property of GetMessagesInBoxQuery.Data,
 * passed through unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.GetMessagesInBoxQuery

object GetMessagesInBoxMapper : (GetMessagesInBoxQuery.Data) -> GetMessagesInBoxQuery.GetMessagesInBox? {
    override fun invoke(p1: GetMessagesInBoxQuery.Data): GetMessagesInBoxQuery.GetMessagesInBox? {
        return p1.messagesInBox
    }
}
