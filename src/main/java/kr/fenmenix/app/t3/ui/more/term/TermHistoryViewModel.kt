/*
 * Loads the history of one consent term type for display: bindView pushes a keyword, which is
 * mapped to a ConsentType and sent to the terms repository, and the resulting rows are emitted
 * through termList. Loading is switched on when a keyword arrives and off when its result arrives.
 * Because the output is a PublishSubject, the view must subscribe before calling bindView.
 */
package kr.fenmenix.app.t3.ui.more.term

import android.content.Context
import io.reactivex.subjects.PublishSubject
import app.core.threading.SchedulerProvider
import io.reactivex.Observable
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.model.ConsentType
import kr.fenmenix.app.model.InboxItem
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.t3.api.TermsApi
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.core.ui.SchedulersViewModel

/**
 * 이전 약관 viewModel 입니다.
 */
class TermHistoryViewModel(context: Context,
                                    termRepository: TermsApi,
                                    schedulersProvider: SchedulerProvider) : SchedulersViewModel(schedulersProvider) {


    private val keywordSubject: PublishSubject<String> = PublishSubject.create()

    private val parameterSubject: PublishSubject<UiEventType> = PublishSubject.create()

    private val termListSubject: PublishSubject<List<InboxItem>> = PublishSubject.create()

    private val nextTermListSubject: PublishSubject<List<InboxItem>> = PublishSubject.create()

    override fun input(): TermView = object : TermView {
        override fun bindView(param: String) {
            keywordSubject.onNext(param)
        }

        override fun requestNextList() {
            parameterSubject.onNext(UiEventType.EVENT)
        }
    }

    override fun output(): TermOutput = object : TermOutput {
        override fun nextTermList(): Observable<List<InboxItem>> = nextTermListSubject

        override fun termList(): Observable<List<InboxItem>> = termListSubject
    }

    init {
        val prevHistorySubject = PublishSubject.create<Throwable>()

        var prevQuery = ConsentType.Unknown

        // A failed history request is replaced by an empty page, so the subscriber still receives
        // a value, clears the list and turns loading off instead of the stream ending in an error.
        val histories = keywordSubject
            .doOnNext { loadingSubject.onNext(true) }
            .map ( ::findTermType )
            .flatMapMaybe ({ termType ->
                singleUseCase { termRepository.getTermsHistory(termType) }
                    .onErrorReturn(::emptyHistory)
                    .toMaybe()
            })

        compositeDisposable.addAll(
            histories.subscribe({
                loadingSubject.onNext(false)
                termListSubject.onNext(it.rows)
            }, { errorOccurred(it, EventType.Get) })
        )
    }

    /**
     * Translates the keyword from bindView into the ConsentType used as the history query.
     */
    private fun findTermType(it : String): ConsentType = ConsentType.Companion.find(it)

    /**
     * Ignores the error and returns an empty page for onErrorReturn to substitute.
     */
    private fun emptyHistory(it: Throwable) : PagedResult<InboxItem> = PagedResult.Companion.empty()

}
