/*
 * Drives the home screen with RxJava subjects: each input() method pushes an event into a private
 * trigger subject, and init wires every trigger to repository requests whose results go into
 * output subjects the view observes. Block loading zips the content blocks with the follow-inbox
 * list before emitting. Inbox loading sums two message totals to decide whether the alarm badge
 * refreshes, and a notification repository subscription also refreshes the badge directly. All
 * outputs are PublishSubjects, so the view must subscribe to output() before calling input() or
 * the values are lost. Every subscription is collected in compositeDisposable.
 */
package kr.fenmenix.app.t3.ui.home

import android.content.Context
import com.orhanobut.logger.Logger
import io.reactivex.subjects.PublishSubject
import app.core.threading.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.di.loadInboxMessageSize
import kr.fenmenix.app.di.saveInboxMessageSize
import kr.fenmenix.app.di.setUserSeenInbox
import kr.fenmenix.app.model.AlertType
import kr.fenmenix.app.model.Banner
import kr.fenmenix.app.model.Block
import kr.fenmenix.app.model.BlockType
import kr.fenmenix.app.model.InboxMessage
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseListApi
import kr.fenmenix.app.t3.api.CreateQueryApi
import kr.fenmenix.app.t3.api.ItemApi
import kr.fenmenix.app.t3.api.PagedItemApi
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.core.ui.SchedulersViewModel

/**
 * Home view model
 */
class HomeViewModel(private val context: Context,
                             blockRepository: BaseListApi,
                             notiRepository: CreateQueryApi,
                             inboxRepository: PagedItemApi,
                             authProvider: AccountApi,
                             schedulersProvider: SchedulerProvider,
                             bannerRepository: ItemApi
) : SchedulersViewModel(schedulersProvider) {

    /**
     * Each call returns a new adapter object, but all of them feed the same trigger subjects, so
     * it does not matter which instance the view holds.
     */
    override fun input(): HomeView = object : HomeView {
        override fun bindBlocks() {
            blocksTrigger.onNext(UiEventType.EVENT)
        }

        override fun bindInboxMessages() {
            inboxTrigger.onNext(UiEventType.EVENT)
        }

        override fun clickInbox() {
            clickInboxTrigger.onNext(UiEventType.CLICK)
        }

        override fun subscribeBanner() {
            bannerTrigger.onNext(UiEventType.EVENT)
        }

    }

    /**
     * Exposes the subjects as Observables so the view can only listen, not emit; every value comes
     * from the pipelines built in init.
     */
    override fun output(): MenuOutput = object : MenuOutput {

        /**
         * 콘텐츠 블럭 리스트
         */
        override fun blockList(): Observable<List<Block>> = blockListSubject

        /**
         * 로그인페이지 이동
         */
        override fun goLoginPage(): Observable<Unit> = goLoginPageSubject

        /**
         * 받은 알수함 페이지 이동
         */
        override fun goInboxPage(): Observable<Unit> = goInboxPageSubject

        /**
         * 알림 벳지 갱신 요청 처리
         */
        override fun refreshAlarmBadge(): Observable<Boolean> = refreshAlarmBadgeSubject
        /**
         * 자동 팝업 배너 처리
         */
        override fun popupBanner(): Observable<Banner> = popupBannerSubject

    }

    /**
     * 블럭 리스트 요청 processor
     */
    private val blocksTrigger: PublishSubject<UiEventType> = PublishSubject.create()

    /**
     * 받은알림함 요청 processor
     */
    private val inboxTrigger: PublishSubject<UiEventType> = PublishSubject.create()

    /**
     * 받은 알림 클릭 요청 processor
     */
    private val clickInboxTrigger: PublishSubject<UiEventType> = PublishSubject.create()

    /**
     * 자동 팝업 요청 processor
     */
    private val bannerTrigger: PublishSubject<UiEventType> = PublishSubject.create()

    /**
     * 수신된 콘텐츠 set, blockListSubject -> output.blockList
     */
    private val blockListSubject: PublishSubject<List<Block>> = PublishSubject.create()

    /**
     * Alarm 액션 수신시 view 업데이트
     */
    private val refreshAlarmBadgeSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * 로그인 페이지 이동 액션 view 업데이트
     */
    private val goLoginPageSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * 받은 알림함 페이지 이동 액션 view 업데이트
     */
    private val goInboxPageSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Receives the banner loaded with bannerRepository.get(1) after subscribeBanner is called.
     */
    private val popupBannerSubject: PublishSubject<Banner> = PublishSubject.create()


    /**
     * The local subjects below carry results between the separate request pipelines so that zip
     * and zipWith can combine them.
     */
    init {
        val followInboxErrorSubject: PublishSubject<Throwable> = PublishSubject.create<Throwable>()

        val followInboxList: PublishSubject<List<InboxMessage>> = PublishSubject.create()

        val contentList: PublishSubject<List<Block>> = PublishSubject.create()

        val myAlertInboxSize: PublishSubject<Int> = PublishSubject.create()

        val followInboxSize: PublishSubject<Int> = PublishSubject.create()

        compositeDisposable.addAll(
            (notiRepository.subscribes(0) as Observable<*>)
                .subscribe({
                    // Every change reported by the notification repository becomes a badge
                    // refresh, independent of the inbox size comparison below.
                    Logger.d("notification on changed.")
                    refreshAlarmBadgeSubject.onNext(true)
                }, { errorOccurred(it, EventType.Get) }),

            blocksTrigger.doOnNext {//do nothing interact
            }.flatMapMaybe {
                // Each bindBlocks call fetches the content blocks; the rows go into contentList,
                // one half of the zip below.
                singleUseCase(
                    single = { blockRepository.gets("", 0, true) as Single<PagedResult<Block>> },
                    type = EventType.Get)
            }.subscribe({
                Logger.d("block::load from network: ${it.rows}")


                // push data to combine
                contentList.onNext(it.rows)


            }, { errorOccurred(it, EventType.Get) }),

            blocksTrigger.filter { authProvider.isSignInUser() }
                .flatMapMaybe { singleUseCase(
                    single = { inboxRepository.gets(AlertType.FollowAlert.value, null, 5, true) },
                    type = EventType.Get
                ) }
                .subscribe({ followInboxList.onNext(it.rows) }, { errorOccurred(it, EventType.Get) }),
            blocksTrigger.filter { !authProvider.isSignInUser() }
                .subscribe({ followInboxList.onNext(emptyList()) }, { errorOccurred(it, EventType.Get) }),

            Observable.zip(
                /* 팔로우 알림함이 4개 미만일 경우 팔로우 지면은 비노출*/
                followInboxList,
                contentList, BiFunction { followInboxList: List<InboxMessage>,
                                          blocks: List<Block>
                ->  if (followInboxList.size < 4) blocks.filter { it.type != BlockType.FollowNews  } else blocks
                }
            ).subscribe({
                // zip pairs emissions by position, matching the nth follow list with the nth block
                // list, so each bindBlocks call must yield exactly one value on each side for the
                // right pair to be filtered. With 3 follow messages FollowNews blocks are dropped;
                // with 4 or more all blocks pass. Signed-out users get an empty follow list, so
                // FollowNews is always hidden for them.
                blockListSubject.onNext(it)
            }, { errorOccurred(it, EventType.Get) }),

            inboxTrigger
                .map { authProvider.loadSignInId() }
                .flatMapMaybe { singleUseCase(
                    single = { inboxRepository.gets(AlertType.FollowAlert.value, null, 5, true) },
                    type = EventType.Get)
                }
                .subscribe({
                    // Uses the result's total rather than its rows; the sign-in id from the map is
                    // not passed to the request.
                    followInboxSize.onNext(it.total)
                }, { errorOccurred(it, EventType.Get) }),

            inboxTrigger
                .map { authProvider.loadSignInId() }
                .flatMapMaybe { singleUseCase(
                                    single = { inboxRepository.gets(AlertType.MyAlert.value, null, 5, true) },
                                    type = EventType.Get)
                }
                .subscribe({
                    // This my-alert total is the second operand of the sum below.
                    myAlertInboxSize.onNext(it.total)
                }, { errorOccurred(it, EventType.Get) }),

            followInboxSize.zipWith(myAlertInboxSize, BiFunction<Int, Int, Int> { followSize, alertSize -> followSize + alertSize })
                .subscribe({
                    Logger.v("InboxMessage total size: $it")
                    Logger.v("InboxMessage saved size: ${context.loadInboxMessageSize()}")
                    // A saved size of 0 skips the comparison, so only a stored nonzero size can
                    // raise the badge. Example: saved 7 and new sum 9 marks the inbox unseen and
                    // refreshes the badge; saved 9 and new sum 9 or 8 changes only the stored
                    // value.
                    if (context.loadInboxMessageSize() != 0) {
                        if (it > context.loadInboxMessageSize()) {
                            context.setUserSeenInbox(false)
                            refreshAlarmBadgeSubject.onNext(true)
                        }
                    }
                    // The new total is stored on every emission, decreases included, so the next
                    // comparison is against the latest sum.
                    context.saveInboxMessageSize(it)
                }, { errorOccurred(it, EventType.Get) }),

            clickInboxTrigger.map { authProvider.isSignInUser() }
                .subscribe({
                    // Sign-in state is read at click time, so a sign-in after binding routes to
                    // the inbox page.
                    if (it) goInboxPageSubject.onNext(Unit)
                    else goLoginPageSubject.onNext(Unit)
                }, { errorOccurred(it, EventType.Click) }),


            bannerTrigger.flatMapMaybe {
                // Each subscribeBanner call issues a new request, and every loaded banner is
                // forwarded to popupBanner.
                singleUseCase ( { bannerRepository.get(1) }, EventType.Get )
            }.subscribe({
                    popupBannerSubject.onNext(it)
                },
                { errorOccurred(it, EventType.Get) })

        )
    }

    companion object {
        const val pref_inbox_message_size = "inbox_message_size"
    }
}
