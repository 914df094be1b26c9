package kr.fenmenix.app.di

// Placeholders: the Naver sign-in stand-in registers no client with them.
const val NAVER_OAUTH_CLIENT_ID = "naver-client-id"
const val NAVER_OAUTH_CLIENT_SECRET = "naver-client-secret"
const val NAVER_OAUTH_CLIENT_NAME = "naver-client-name"

// The configuration name (res/raw/t3configuration, "Config") whose status bar is left unmarked.
const val DEFAULT_T3_CONFIG = "Local"

// The persona model the drawing guide speaks with: the free one every user owns.
const val CREATE_CUT_GUIDE_MODEL = "m-bori"
