/*
 * Function object that reads the nullable notices list object from GetNoticesData and returns it
 * unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.GetNoticesQuery

object GetNoticesMapper : (GetNoticesQuery.GetNoticesData) -> GetNoticesQuery.NoticeList? {
    override fun invoke(p1: GetNoticesQuery.GetNoticesData): GetNoticesQuery.NoticeList? {
        return p1.notices
    }
}
