/*
 * Function object returning the nullable postsByUserVoted page from UserVotedPostsQuery.Data,
 * passed through unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.UserVotedPostsQuery

object GetPostsByUserVotedMapper : (UserVotedPostsQuery.Data) -> UserVotedPostsQuery.PostsPage? {
    override fun invoke(p1: UserVotedPostsQuery.Data): UserVotedPostsQuery.PostsPage? {
        return p1.postsByUserVoted
    }
}
