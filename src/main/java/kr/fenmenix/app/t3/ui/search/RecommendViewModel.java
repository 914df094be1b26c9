/*
 * Loads search recommendations and republishes them as a list of tags and a list of users. Each
 * event pushed by requestRecommend runs two repository calls in sequence, get(-1, false) and then
 * get(-1, true). Both results go to the same two output subjects, so a subscriber sees the first
 * result and then the second one replacing it. The subjects are created once per view model and
 * are shared by every object returned from input() and output().
 */
package kr.fenmenix.app.t3.ui.search;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import app.core.threading.SchedulerProvider;

import java.util.List;

import kr.fenmenix.app.t3.api.BaseSearchApi;
import kr.fenmenix.app.model.SearchResult;
import kr.fenmenix.app.model.User2;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

public final class RecommendViewModel extends SchedulersViewModel {

    /**
     * Only the arrival of an event matters; the chain ignores its value.
     */
    private final PublishSubject<UiEventType> requestSubject;
    private final PublishSubject<String> querySubject;
    private final PublishSubject<String> keywordSubject;

    // output
    private final PublishSubject<List<String>> tagsSubject;
    private final PublishSubject<List<User2>> usersSubject;
    private final PublishSubject<String> queryTextSubject;

    public RecommendViewModel(final BaseSearchApi searchRepository,
                              final SchedulerProvider schedulersProvider) {
        super(schedulersProvider);

        this.requestSubject = PublishSubject.create();
        this.querySubject = PublishSubject.create();
        this.keywordSubject = PublishSubject.create();

        this.tagsSubject = PublishSubject.create();
        this.usersSubject = PublishSubject.create();
        this.queryTextSubject = PublishSubject.create();

        PublishSubject<Throwable> errorSubject = PublishSubject.create();

        // flatMapMaybe merges rather than switches, so overlapping requests run concurrently and
        // their results may reach the outputs in any order.
        getCompositeDisposable().addAll(
                // 추천 검색어 불러오기
                requestSubject.flatMapMaybe(
                        it -> singleUseCase(
                                () -> searchRepository.get(-1, false)
                        ).onErrorReturn(
                                it2 -> SearchResult.Companion.empty()
                        ).toMaybe()
                ).doOnNext(
                        it -> {
                            // Example: if get(-1, false) fails, onErrorReturn substitutes
                            // SearchResult's empty result, its tags and users are pushed here, and
                            // the get(-1, true) call still runs.
                            this.tagsSubject.onNext(it.getTags());
                            this.usersSubject.onNext(it.getUsers());
                        }).flatMapMaybe(
                        it -> singleUseCase(
                                () -> searchRepository.get(-1, true),
                                errorSubject
                        )
                ).subscribe(
                        it -> {
                            // The second result overwrites what doOnNext pushed. An error that
                            // reaches this subscriber is logged and ends the chain, so later
                            // request events load nothing.
                            this.tagsSubject.onNext(it.getTags());
                            this.usersSubject.onNext(it.getUsers());
                        },
                        Logger::d
                )
        );
    }

    /**
     * Returns a new object on each call, but all of them write to the same subjects.
     */
    public final RecommendInputPort input() {
        return new RecommendInputPort() {

            // Not declared by RecommendInputPort
            public void query(String param) {
                querySubject.onNext(param);
            }

            // Not declared by RecommendInputPort
            public void keyword(String param) {
                keywordSubject.onNext(param);
            }

            /**
             * 추천 검색어 불러오기
             */
            @Override
            public void requestRecommend() {
                requestSubject.onNext(UiEventType.EVENT);
            }
        };
    }

    public final RecommendOutputPort output() {
        return new RecommendOutputPort() {

            /**
             * 추천 검색어 (크리에이터)
             */
            @Override
            public Observable<List<User2>> recommendCreators() {
                return usersSubject;
            }

            /**
             * 추천 검색어 (태그)
             */
            @Override
            public Observable<List<String>> recommendTags() {
                return tagsSubject;
            }

            // Not declared by RecommendOutputPort
            public Observable<String> queryText() {
                return queryTextSubject;
            }
        };
    }
}
