/*
 * Stateless function object returning the blocks list from BlocksData, turning a null list into an
 * empty one.
 */
package app.appsync

import kr.fenmenix.app.di.BlocksQuery

internal object BlocksSelector :
    (BlocksQuery.BlocksData) -> List<BlocksQuery.Block> {
    override fun invoke(it: BlocksQuery.BlocksData): List<BlocksQuery.Block> =
        it.blocks.orEmpty()
}
