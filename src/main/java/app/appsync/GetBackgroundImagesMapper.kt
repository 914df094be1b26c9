package app.appsync

import kr.fenmenix.app.di.GetBackgroundImagesQuery

/**
 * Extracts backgroundImages from the query data; a null is passed through unchanged.
 */
object GetBackgroundImagesMapper : (GetBackgroundImagesQuery.BackgroundImagesData) -> GetBackgroundImagesQuery.BackgroundImages? {
    override fun invoke(p1: GetBackgroundImagesQuery.BackgroundImagesData): GetBackgroundImagesQuery.BackgroundImages? {
        return p1.backgroundImages
    }
}
