/*
 * Function object returning the nullable post property of GetPostQuery.Data unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.GetPostQuery

object GetPostMapper : (GetPostQuery.Data) -> GetPostQuery.Post? {
    override fun invoke(p1: GetPostQuery.Data): GetPostQuery.Post? {
        return p1.post
    }
}
