/*
 * Function object reading the nullable backgroundImages page from BackgroundImagesData; as a
 * Kotlin function type it can be passed wherever a lambda is expected.
 */
package app.appsync

import kr.fenmenix.app.di.GetBackgroundImagesQuery

object GetBackgroundImagesMapper : (GetBackgroundImagesQuery.BackgroundImagesData) -> GetBackgroundImagesQuery.BackgroundImagesPage? {
    override fun invoke(p1: GetBackgroundImagesQuery.BackgroundImagesData): GetBackgroundImagesQuery.BackgroundImagesPage? {
        return p1.backgroundImages
    }
}
