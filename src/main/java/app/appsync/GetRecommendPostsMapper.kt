/*
 * Function object returning the nullable recommendPosts value of RecommendPostsQuery.Data as is,
 * with no conversion.
 */
package app.appsync

import kr.fenmenix.app.di.RecommendPostsQuery

object GetRecommendPostsMapper : (RecommendPostsQuery.Data) -> RecommendPostsQuery.RecommendPosts? {
    override fun invoke(p1: RecommendPostsQuery.Data): RecommendPostsQuery.RecommendPosts? {
        return p1.recommendPosts
    }
}
