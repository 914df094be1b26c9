/*
 * Sends app analytics to Firebase through one Analytics singleton that owns the FirebaseAnalytics
 * handle. It copies two stored user values onto that handle and defines a tree of Event types
 * whose send method logs them. Events are grouped by screen area under abstract group classes, and
 * each group class fixes its Firebase event name at construction. Object events are logged by name
 * alone, while data-class events turn their fields into event parameters. Callers only build an
 * event and call send.
 */
package kr.fenmenix.app.t3.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kr.fenmenix.app.di.asMap
import kr.fenmenix.app.di.loadUserProperty
import kr.fenmenix.app.di.optStringOrNull

object Analytics {

    /**
     * Resolved once, on first access to Analytics, and shared by setUserProperty and every
     * Event.send.
     */
    private val analytics: FirebaseAnalytics = Firebase.analytics

    /**
     * Reads the stored user record through the context and copies its birth year and sex onto
     * Firebase under the same keys; when no record is loaded, no Firebase call is made.
     */
    fun setUserProperty(context: Context) {
        context.loadUserProperty()?.also {
            analytics.setUserProperty(
                "user_birth_year",
                it.optStringOrNull("user_birth_year")
            )
            analytics.setUserProperty(
                "user_sex",
                it.optStringOrNull("user_sex")
            )
        }
    }

    /**
     * The private constructor lets only classes nested in Event extend it directly, while the
     * public constructors of the group classes below pass their fixed event name up.
     */
    abstract class Event private constructor(
        open val name: String,
    ) {

        fun send() {
            // objectInstance is non-null only when the runtime class is a Kotlin object
            // declaration with no fields to send, so TabHome.send() logs Click_Tab_Home with a
            // null parameter bundle.
            val eventObject = this::class.objectInstance
            if (eventObject != null) {
                analytics.logEvent(eventObject.name, null)
            } else {
                // Every property except the event name becomes a parameter
                analytics.logEvent(name, ParametersBuilder().apply {
                    this@Event.asMap().forEach {
                        if (it.key != "name") {
                            // Each value is cast to String, and every data-class event here
                            // declares only String fields; a value of another type would throw
                            // ClassCastException out of send.
                            param(it.key, it.value as String)
                        }
                    }
                }.bundle)
            }
        }


        /**
         * The Firebase name is the string passed to User, which can differ from the class name:
         * DeleteUser sends sign_out and SignOut sends logout, each with only a method value.
         */
        abstract class User(name: String) : Event(name)

        data class SignUp(val method: String) : User("sign_up")

        data class DeleteUser(val method: String) : User("sign_out")

        data class Login(val method: String) : User("login")

        data class SignOut(val method: String) : User("logout")


        /**
         * Tab events are all objects, so they take the parameterless branch of send.
         */
        abstract class Tab(name: String) : Event(name)

        object TabHome : Tab("Click_Tab_Home")

        object TabCuration : Tab("Click_Tab_Curation")

        object TabSearch : Tab("Click_Tab_Search")

        object TabCreate : Tab("Click_Tab_Create")

        object TabMy : Tab("Click_Tab_My")

        object TabFeed : Tab("Click_Tab_Feed")


        abstract class Header(name: String) : Event(name)

        object HomeBI : Header("Click_Home_BI")

        object HomeStore : Header("Click_Home_Store")

        object HomeSearch : Header("Click_Home_Search")

        object HomeInbox : Header("Click_Home_Inbox")


        /**
         * Most block events are data classes whose fields become parameters, while Follow is an
         * object and sends none.
         */
        abstract class Block(name: String) : Event(name)

        data class Tag(val blockId: String, val blockPage: String, val tag: String) :
            Block("Click_Tag_Block")

        data class TagList(
            val postId: String,
            val blockPage: String,
            val tag: String,
            val postTitle: String
        ) :
            Block("Click_Tag_Block_List")

        data class TagDetailList(val postId: String, val postTitle: String, val tag: String) :
            Block("Click_Tag_Detail_List")

        data class Recent(val blockId: String) : Block("Click_Recent_Block")

        data class RecentList(val postId: String, val postTitle: String) :
            Block("Click_Recent_Block_List")

        data class Banner(val blockPage: String, val blockTitle: String) :
            Block("Click_Banner_Block")

        object Follow : Block("Click_Follow_Block")

        data class FollowList(
            val postId: String,
            val postTitle: String,
            val creatorId: String,
            val creatorName: String
        ) :
            Block("Click_Follow_Block_List")

        data class Creator(val blockPage: String, val creatorId: String) :
            Block("Click_Creator_Block")

        data class CreatorList(
            val postId: String,
            val blockPage: String,
            val creatorId: String,
            val creatorName: String,
            val postTitle: String
        ) :
            Block("Click_Creator_Block_List")


        abstract class Search(name: String) : Event(name)

        data class SearchRecommendTag(val tag: String) : Search("Click_Search_Recommend_Tag")

        data class SearchRecommendCreator(val creatorId: String, val creatorName: String) :
            Search("Click_Search_Recommend_Creator")

        data class SearchTag(val tag: String) : Search("Click_Search_Tag")

        data class SearchCreator(val creatorId: String, val creatorName: String) :
            Search("Click_Search_Creator")


        abstract class Inbox(name: String) : Event(name)

        data class InboxMyList(val type: String) : Inbox("Click_Inbox_My_List")

        data class InboxFollowList(
            val type: String,
            val postId: String,
            val postTitle: String,
            val creatorId: String,
            val creatorName: String
        ) :
            Inbox("Click_Inbox_Follow_List")


        abstract class Store(name: String) : Event(name)

        /**
         * One group can mix kinds: GoStation sends no parameters, while Product, BuyProduct and
         * BuyProductInAlert send their product fields.
         */
        object GoStation : Store("Click_Go_Station")

        data class Product(
            val productId: String,
            val productName: String,
            val productPrice: String
        ) :
            Store("Click_Product")

        data class BuyProduct(val productId: String) : Store("Click_Buy_Product")

        data class BuyProductInAlert(val productId: String) :
            Store("Click_Buy_Product_In_Alert")


        /**
         * Station events are all objects and are logged without parameters; the Click_ and
         * Complete_ names are separate Firebase events.
         */
        abstract class Station(name: String) : Event(name)

        object Exchange : Station("Click_Exchange")

        object ExchangeComplete : Station("Complete_Exchange")

        object BuyCash : Station("Click_Buy_Cash")

        object BuyCashComplete : Station("Complete_Buy_Cash")


        abstract class Post(name: String) : Event(name)

        data class ShowMovie(val postId: String, val postTitle: String) :
            Post("Click_Show_Movie")

        data class RecommendPost(val postId: String, val postTitle: String) :
            Post("Click_Recommend_Post")


        /**
         * Every share event carries the same postId and postTitle fields and differs only by its
         * event name.
         */
        abstract class Share(name: String) : Event(name)

        data class ShowShare(val postId: String, val postTitle: String) :
            Share("Click_Share")

        data class ShareCopyLink(val postId: String, val postTitle: String) :
            Share("Click_Share_Copy_Link")

        data class ShareKakaoTalk(val postId: String, val postTitle: String) :
            Share("Click_Share_KaKaoTalk")

        data class ShareFacebook(val postId: String, val postTitle: String) :
            Share("Click_Share_Facebook")

        data class ShareTwitter(val postId: String, val postTitle: String) :
            Share("Click_Share_Twitter")

        data class ShareInstagram(val postId: String, val postTitle: String) :
            Share("Click_Share_Instagram")

        data class ShareMore(val postId: String, val postTitle: String) :
            Share("Click_Share_More")

        data class ShareImageDownload(val postId: String, val postTitle: String) :
            Share("Click_Share_Image_Download")

        data class ShareMovieDownload(val postId: String, val postTitle: String) :
            Share("Click_Share_Movie_Download")


        /**
         * FeedNotice sends its noticeType and FeedItem sends its postId and postTitle.
         */
        abstract class Feed(name: String) : Event(name)

        data class FeedNotice(val noticeType: String) : Feed("Click_Feed_Notice")

        data class FeedItem(val postId: String, val postTitle: String) : Feed("Click_Feed_Item")


    }
}
