package kr.fenmenix.app.di

object AppConstants {
    // the bucket of the app's images (the local backend's)
    const val S3_BUCKET_NAME = "fenmenix-images"

    // how long a session token lasts, sent to the sign-in API as tokenDuration
    @JvmStatic
    val SESSION_EXPIRES_IN_MINUTE = 60

    // the FileProvider authority in the manifest
    const val AUTHORITY_FILE_PATH = "kr.fenmenix.app.t3.fileprovider"

    const val PACKAGE_INSTAGRAM = "com.instagram.android"
}
