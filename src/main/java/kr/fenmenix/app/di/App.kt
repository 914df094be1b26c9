/*
 * Prepares the process once at start-up: it registers an activity-lifecycle tracker that reports
 * foreground and background changes back to this class, installs the logger adapter and an RxJava
 * error handler, then starts Koin, the Kakao and Naver login SDKs, the FCM token request, the
 * cache manager and analytics. Logging and error routing are set up before the rest, so problems
 * in later steps already reach them.
 */
package kr.fenmenix.app.di

import android.app.Application
import app.engine.CacheFileManager
import com.google.firebase.messaging.FirebaseMessaging
import com.kakao.sdk.common.KakaoSdk
import com.navercorp.nid.NaverIdLoginSDK
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import kr.fenmenix.app.t3.analytics.Analytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import java.io.IOException
import java.net.SocketException

class App : Application(), AppLifecycleListener {

    companion object {
        /**
         * The token arrives asynchronously after onCreate returns and is only logged here, not
         * stored or sent anywhere.
         */
        private fun requestFcmToken() {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Logger.e(task.exception, "getInstanceId failed")
                    return@addOnCompleteListener
                }
                val token = task.result
                Logger.d("get fcm token: $token")
            }
        }

        /**
         * Decides the fate of errors RxJava could not deliver to a subscriber: I/O and interrupt
         * errors are dropped quietly, NullPointer, IllegalArgument and IllegalState errors go to
         * the current thread's uncaught exception handler, and anything else is only logged.
         */
        private fun handleUndeliverableError(throwable: Throwable) {
            var e: Throwable? = throwable
            // Only one level is unwrapped; if the UndeliverableException has no cause, e becomes
            // null, matches no check below and ends in the final log call.
            if (e is UndeliverableException) {
                e = e.cause
            }
            if (e is IOException || e is SocketException) {
                return
            }
            if (e is InterruptedException) {
                return
            }
            if (e is NullPointerException || e is IllegalArgumentException) {
                Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(), e
                )
                return
            }
            if (e is IllegalStateException) {
                Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(), e
                )
                return
            }
            Logger.e(e, "Undeliverable exception received, not sure what to do")
        }
    }

    private fun initAnalytics() {
        Analytics.setUserProperty(this)
    }

    private fun initKakaoSdk() {
        // The key comes from a string resource, so it changes per build resources, not in code.
        val kakaoApiKey = getString(R.string.kakao_app_key)
        KakaoSdk.init(this, kakaoApiKey)
    }

    private fun initNaverLogin() {
        NaverIdLoginSDK.initialize(
            this,
            NAVER_OAUTH_CLIENT_ID,
            NAVER_OAUTH_CLIENT_SECRET,
            NAVER_OAUTH_CLIENT_NAME
        )

        NaverIdLoginSDK.showDevelopersLog(false)
    }

    private fun initErrorHandler() {
        // Without this handler, RxJava 2 sends undeliverable errors straight to the thread's
        // uncaught exception handler, which would crash the app even for harmless network errors.
        RxJavaPlugins.setErrorHandler { e1 -> handleUndeliverableError(e1) }
    }


    override fun onCreate() {
        super.onCreate()
        // The tracker is registered first so it sees every activity created afterwards and can
        // call onAppForeground and onAppBackground.
        val appStatusTracker = AppStatusTracker()
        appStatusTracker.setListener(this)
        registerActivityLifecycleCallbacks(appStatusTracker)
        val formatStrategy: PrettyFormatStrategy = PrettyFormatStrategy.newBuilder().build()
        Logger.addLogAdapter(SilentLogAdapter(formatStrategy))
        initErrorHandler()
        Logger.d("Start Application")
        Logger.d("initialize DI")
        // Koin must be started here before any component resolves dependencies, such as
        // PushService calling getKoin().get().
        startKoin {
            androidContext(this@App)
            modules(myModule)
        }
        Logger.d("initialize social login SDK")
        initKakaoSdk()
        initNaverLogin()
        Logger.d("finish initialized. start the main activity.")
        requestFcmToken()
        CacheFileManager.shared().initApp(this)
        initAnalytics()
    }

    override fun onTerminate() {
        Logger.v("Application::onTerminate")
        super.onTerminate()
    }

    override fun onAppForeground() {
        Logger.v("Application::onAppForeground")
    }

    override fun onAppBackground() {
        Logger.v("Application::onAppBackground")
    }

    class SilentLogAdapter(formatStrategy: PrettyFormatStrategy) : AndroidLogAdapter(
        formatStrategy
    ) {
        /**
         * Returning false for every priority makes this adapter print nothing, so Logger calls in
         * the app produce no output unless another adapter is added.
         */
        override fun isLoggable(priority: Int, tag: String?): Boolean {
            return false
        }
    }
}
