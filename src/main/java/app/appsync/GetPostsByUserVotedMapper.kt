package app.appsync

import kr.fenmenix.app.di.UserVotedPostsQuery

/**
 * Reads postsByUserVoted from UserVotedPostsQuery data; a null passes through.
 */
object GetPostsByUserVotedMapper : (UserVotedPostsQuery.Data) -> UserVotedPostsQuery.PostsByUserVoted? {
    override fun invoke(p1: UserVotedPostsQuery.Data): UserVotedPostsQuery.PostsByUserVoted? {
        return p1.postsByUserVoted
    }
}
