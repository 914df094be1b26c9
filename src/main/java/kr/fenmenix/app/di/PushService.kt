/*
 * For each incoming FCM message, builds a Notification from the send time, title and body, and
 * stores it through a CreateQueryApi taken from Koin. It then marks the inbox as unseen. Each
 * store subscription is held in a CompositeDisposable, which is cleared when the service is
 * destroyed.
 */
package kr.fenmenix.app.di

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.orhanobut.logger.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kr.fenmenix.app.t3.api.CreateQueryApi
import kr.fenmenix.app.model.Notification
import org.koin.core.KoinComponent
import java.util.Date

class PushService : FirebaseMessagingService(), KoinComponent {

    companion object {
        private fun logNotification(y1: Notification) {
           Logger.d(y1)
        }
    }

    private val disposables = CompositeDisposable()
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // The API is resolved on every message, so Koin must already be started by App.onCreate.
        val notificationRepo: CreateQueryApi = getKoin().get()
        // Long.toInt keeps only the low 32 bits of the millisecond send time, so the id can be
        // negative and is not the full timestamp.
        val id = remoteMessage.sentTime.toInt()
        // A message without a notification payload gets an empty title and body.
        val title = remoteMessage.notification?.title ?: ""
        val postedDate = Date(remoteMessage.sentTime)
        Logger.d("received message. title: $title")
        val content = remoteMessage.notification?.body.orEmpty()
        notificationRepo.create(Notification(id, title, content, "", postedDate))
            .subscribe(::logNotification, Logger::d)
            .addTo(disposables)
        // This runs right after subscribing, not in a callback, so the inbox is marked unseen
        // whether or not the store succeeds.
        baseContext.setUserSeenInbox(false)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The new token is only logged here, not stored or sent anywhere.
        Log.d("PushService", "onNewToken")
    }

}
