/*
 * Function object returning the nullable rankingPostsByTag result from
 * GetRankingPostsByTagQuery.Data without any filtering or sorting.
 */
package app.appsync

import kr.fenmenix.app.di.GetRankingPostsByTagQuery

object GetRankingPostsByTagMapper : (GetRankingPostsByTagQuery.Data) -> GetRankingPostsByTagQuery.RankingResult? {
    override fun invoke(p1: GetRankingPostsByTagQuery.Data): GetRankingPostsByTagQuery.RankingResult? {
        return p1.rankingPostsByTag
    }
}
