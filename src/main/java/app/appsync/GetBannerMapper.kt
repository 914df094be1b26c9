/*
 * Function object returning the nullable banner property of BannerData without transformation.
 */
package app.appsync

import kr.fenmenix.app.di.GetBannerQuery

object GetBannerMapper : (GetBannerQuery.BannerData) -> GetBannerQuery.Banner? {
    override fun invoke(p1: GetBannerQuery.BannerData): GetBannerQuery.Banner? {
        return p1.banner
    }

}
