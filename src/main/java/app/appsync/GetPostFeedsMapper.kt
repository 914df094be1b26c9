/*
 * Function object returning the nullable postFeeds property of GetPostFeedsQuery.Data unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.GetPostFeedsQuery

object GetPostFeedsMapper : (GetPostFeedsQuery.Data) -> GetPostFeedsQuery.PostFeeds? {
    override fun invoke(p1: GetPostFeedsQuery.Data): GetPostFeedsQuery.PostFeeds? {
        return p1.postFeeds
    }
}
