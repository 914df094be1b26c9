package app.appsync

import kr.fenmenix.app.di.GetRankingPostsByTagQuery

/**
 * Extracts rankingPostsByTag from the query data; a missing value stays null.
 */
object GetRankingPostsByTagMapper : (GetRankingPostsByTagQuery.Data) -> GetRankingPostsByTagQuery.RankingPostsByTag? {
    override fun invoke(p1: GetRankingPostsByTagQuery.Data): GetRankingPostsByTagQuery.RankingPostsByTag? {
        return p1.rankingPostsByTag
    }
}
