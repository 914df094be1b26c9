/*
 * Builds the fixed list of More-screen rows and publishes it as a stream. A call to
 * input().bindView() pushes an event into parameterSubject; the subscription made in init turns it
 * into a list from the more_list string array and the current sign-in id, then pushes it to
 * moreListSubject, which output().moreList() exposes. Every subject is a PublishSubject, so a
 * caller must subscribe to moreList() before calling bindView(), or that list is missed. The kind
 * of each row is encoded in MoreItem.icon using MoreAdapter's view type constants.
 */
package kr.fenmenix.app.t3.ui.more

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.di.R
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.core.ui.SchedulersViewModel
import kr.fenmenix.app.t3.ui.more.MoreView as MoreListInputStream
import kr.fenmenix.app.t3.ui.more.MoreListSource as MoreListOutputStream

class MoreViewModel(
        context: Context,
        authProvider: AccountApi,
        schedulersProvider: SchedulerProvider
) : SchedulersViewModel(schedulersProvider) {

    /**
     * Carries one event per bindView call; mapToItems ignores the event's value.
     */
    private val parameterSubject = PublishSubject.create<UiEventType>()

    private val firstInputSubject = PublishSubject.create<String>()
    private val secondInputSubject = PublishSubject.create<String>()
    /**
     * Keeps no last value, so each list reaches only the subscribers present when it is emitted.
     */
    private val moreListSubject = PublishSubject.create<List<MoreItem>>()

    private val firstOutputSubject = PublishSubject.create<String>()
    private val secondOutputSubject = PublishSubject.create<String>()

    init {
        PublishSubject.create<Throwable>()
        // Every bindView event rebuilds the whole list using the sign-in id read at that moment.
        // Mapping failures go to Logger.d.
        compositeDisposable.addAll(
                parameterSubject
                        .map { mapToItems(context, authProvider, it) }
                        .subscribe(::emitItems, Logger::d)
        )
    }


    /**
     * Runs synchronously on the thread that called bindView, since the chain has no scheduler, so
     * resources and the sign-in id are read there. An exception thrown here ends the subscription
     * after it is logged, so later bindView calls produce no list.
     */
    private fun mapToItems(
            context: Context,
            authProvider: AccountApi,
            it: UiEventType
    ): List<MoreItem> {
        return buildMoreItems(context, authProvider.loadSignInId())
    }

    private fun emitItems(items: List<MoreItem>) {
        moreListSubject.onNext(items)
    }

    /**
     * Builds a send intent with mailto: data, so email apps are the ones matched, and passes the
     * recipient in EXTRA_EMAIL as an array. The body begins with blank lines for the user's text
     * and ends with diagnostic lines; for id 42 on SDK 30 they include Id: 42 and OS version: 30,
     * while the app version line is a fixed string.
     */
    private fun buildInquiryIntent(context: Context, id: Int): Intent {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val emails = listOf("help@support.example").toTypedArray()
        return Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, emails)
            putExtra(Intent.EXTRA_SUBJECT, "[문의] ")
            putExtra(
                    Intent.EXTRA_TEXT, " \n\n\n\n" +
                    "일반 문의 메일일 경우 아래 항목을 삭제하셔도 됩니다.\n" +
                    "Id: ${id}\n" +
                    "Device: ${Build.MODEL}\n" +
                    "APP version: 0.9.18\n" +
                    "OS version: ${Build.VERSION.SDK_INT}\n"
            )
        }
    }

    // icons of the entries with a link are drawable resource ids
    private fun buildMoreItems(context: Context, id: Int): List<MoreItem> {
        // Each entry of more_list is mapped by its position, so the array order must follow these
        // cases: 0, 2, 5 and 12 are spacers, 1 is the wallet row, 15 the footer, and the rest are
        // linked or plain rows. Entries past 15 become spacers, and a shorter array drops the
        // later rows. A spacer stores icon 0, which the adapter turns into item_type_space.
        return context.resources
                .getStringArray(R.array.more_list)
                .mapIndexed { index, title ->
                    when (index) {
                        0 -> MoreItem(
                                icon = MoreAdapter.item_type_space,
                                leftText = "",
                                rightText = title,
                                showIndicator = true,
                                intent = null
                        )

                        // Icon 2 here is the wallet view type, not a drawable; the adapter binds
                        // this row from its own view model and ignores these texts.
                        1 -> MoreItem(
                                icon = MoreAdapter.item_type_wallet,
                                leftText = "",
                                rightText = title,
                                showIndicator = true,
                                intent = null
                        )

                        2 -> MoreItem(
                                icon = MoreAdapter.item_type_space,
                                leftText = "",
                                rightText = title,
                                showIndicator = true,
                                intent = null
                        )

                        3 -> MoreItem(
                                icon = 2131231132,
                                leftText = "",
                                rightText = title,
                                showIndicator = true,
                                intent = buildViewIntent("t3://manage_account")
                        )

                        4 -> MoreItem(
                                icon = 2131231133,
                                leftText = "",
                                rightText = title,
                                showIndicator = true,
                                intent = buildViewIntent("t3://set_push")
                        )

                        5 -> MoreItem(
                                icon = MoreAdapter.item_type_space,
                                leftText = "",
                                rightText = title,
                                showIndicator = true,
                                intent = null
                        )

                        6 -> MoreItem(
                                icon = 2131231134,
                                leftText = "",
                                rightText = title,
                                showIndicator = true,
                                intent = buildViewIntent("t3://notice")
                        )

                        7 -> MoreItem(
                                icon = 2131231135,
                                leftText = "",
                                rightText = title,
                                showIndicator = true,
                                intent = buildViewIntent("t3://faq")
                        )

                        // The inquiry mail carries the id read when this list was built, so it
                        // reflects the sign-in id as of the last bindView.
                        8 -> MoreItem(
                                icon = 2131231136,
                                leftText = "",
                                rightText = title,
                                showIndicator = true,
                                intent = buildInquiryIntent(context, id)
                        )

                        9 -> MoreItem(
                                icon = 2131231137,
                                leftText = "",
                                rightText = title,
                                showIndicator = true,
                                intent = buildViewIntent("t3://term/service")
                        )

                        10 -> MoreItem(
                                icon = 2131231137,
                                leftText = "",
                                rightText = title,
                                showIndicator = true,
                                intent = buildViewIntent("t3://term/privacy")
                        )

                        11 -> MoreItem(
                                icon = 2131231137,
                                leftText = "",
                                rightText = title,
                                showIndicator = true,
                                intent = buildViewIntent("t3://html/oos")
                        )

                        12 -> MoreItem(
                                icon = MoreAdapter.item_type_space,
                                leftText = "",
                                rightText = title,
                                showIndicator = true,
                                intent = null
                        )

                        // showIndicator false hides the arrow and shows the empty left text; the
                        // adapter also skips the enter transition for this URI because its host is
                        // manage_storage.
                        13 -> MoreItem(
                                icon = 2131231138,
                                leftText = "",
                                rightText = title,
                                showIndicator = false,
                                intent = buildViewIntent("t3://manage_storage")
                        )

                        // Not clickable, since intent is null; the version text appears on the
                        // left because showIndicator is false.
                        14 -> MoreItem(
                                icon = 2131231139,
                                leftText = "0.9.18",
                                rightText = title,
                                showIndicator = false,
                                intent = null
                        )
                        // Icon 3 selects the footer layout; the title from the array is dropped
                        // and both texts are empty.
                        15 -> MoreItem(
                                icon = MoreAdapter.item_type_footer,
                                leftText = "",
                                rightText = "",
                                showIndicator = false,
                                intent = null
                        )

                        else -> MoreItem(
                                icon = MoreAdapter.item_type_space,
                                leftText = "",
                                rightText = title,
                                showIndicator = true,
                                intent = null
                        )
                    }
                }
    }

    private fun buildViewIntent(str: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(str))
    }

    /**
     * Each call returns a new wrapper, but all of them write to the same subjects, so any instance
     * feeds the same streams.
     */
    override fun input(): MoreListInputStream {
        return object : MoreListInputStream {
            override fun bindView() {
                parameterSubject.onNext(UiEventType.EVENT)
            }

            override fun pushFirstInput(string: String) {
                firstInputSubject.onNext(string)
            }

            override fun pushSecondInput(string: String) {
                secondInputSubject.onNext(string)
            }
        }
    }

    /**
     * Returns the subjects themselves as Observables, so every subscriber shares the same
     * emissions and sees only those made after it subscribed.
     */
    override fun output(): MoreListOutputStream {
        return object : MoreListOutputStream {
            override fun firstOutputStream(): Observable<String> {
                return firstOutputSubject
            }

            override fun secondOutputStream(): Observable<String> {
                return secondOutputSubject
            }

            override fun moreList(): Observable<List<MoreItem>> {
                return moreListSubject
            }
        }
    }
}
