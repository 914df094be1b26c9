/*
 * Function object returning the nullable point property of GetPointData unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.GetPointQuery

object GetPointMapper : (GetPointQuery.GetPointData) -> GetPointQuery.GetPoint? {
    override fun invoke(p1: GetPointQuery.GetPointData): GetPointQuery.GetPoint? {
        return p1.point
    }
}
