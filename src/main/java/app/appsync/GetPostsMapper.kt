/*
 * Function object returning the nullable posts page from GetPostsQuery.Data unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.GetPostsQuery

object GetPostsMapper : (GetPostsQuery.Data) -> GetPostsQuery.PostPage? {
    override fun invoke(p1: GetPostsQuery.Data): GetPostsQuery.PostPage? {
        return p1.posts
    }
}
