/*
 * Function object returning the nullable postsByUser page from GetPostsByUserQuery.Data, passed
 * through unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.GetPostsByUserQuery

object GetPostsByUserMapper : (GetPostsByUserQuery.Data) -> GetPostsByUserQuery.PostPage? {
    override fun invoke(p1: GetPostsByUserQuery.Data): GetPostsByUserQuery.PostPage? {
        return p1.postsByUser
    }
}
