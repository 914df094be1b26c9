/*
 * Function object returning the nullable post of GetPostQuery.Data; its body matches
 * GetPostMapper.
 */
package app.appsync

import kr.fenmenix.app.di.GetPostQuery

object GetPostForListMapper : (GetPostQuery.Data) -> GetPostQuery.Post? {
    override fun invoke(p1: GetPostQuery.Data): GetPostQuery.Post? {
        return p1.post
    }
}
