package app.auth

import android.app.Activity
import com.navercorp.nid.NaverIdLoginSDK
import kr.fenmenix.app.di.AppSchedulers

// Extension form of NaverAuthHelper.signIn, as NaverLoginService writes it.
fun NaverIdLoginSDK.signIn(activity: Activity, schedulers: AppSchedulers) = NaverAuthHelper.signIn(this, activity, schedulers)
