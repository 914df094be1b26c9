package kr.fenmenix.app.t3.ui.search;

import c.h.a.f_2;

import e.a.b0;
import e.a.g1.b_2;

import app.core.threading.a_2;

import java.util.List;

import kr.fenmenix.app.t3.api.BaseSearchApi;
import kr.fenmenix.app.model.SearchResult;
import kr.fenmenix.app.model.User2;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

/**
 * Turns each request event into two search calls and publishes their tags and users.
 */
public final class RecommendViewModel extends SchedulersViewModel {

    private final b_2<UiEventType> requestSubject;
    private final b_2<String> querySubject;
    private final b_2<String> keywordSubject;

    // output
    private final b_2<List<String>> tagsSubject;
    private final b_2<List<User2>> usersSubject;
    private final b_2<String> queryTextSubject;

    public RecommendViewModel(final BaseSearchApi searchRepository,
                              final a_2 schedulersProvider) {
        super(schedulersProvider);

        this.requestSubject = b_2.create();
        this.querySubject = b_2.create();
        this.keywordSubject = b_2.create();

        this.tagsSubject = b_2.create();
        this.usersSubject = b_2.create();
        this.queryTextSubject = b_2.create();

        b_2<Throwable> errorSubject = b_2.create();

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
                            // The first result is pushed before the second call starts, so the
                            // screen shows it first and then has it replaced.
                            this.tagsSubject.onNext(it.getTags());
                            this.usersSubject.onNext(it.getUsers());
                        }).flatMapMaybe(
                        it -> singleUseCase(
                                () -> searchRepository.get(-1, true),
                                errorSubject
                        )
                ).subscribe(
                        it -> {
                            // Second update per request. Observers should replace their data, not
                            // append.
                            this.tagsSubject.onNext(it.getTags());
                            this.usersSubject.onNext(it.getUsers());
                        },
                        f_2::d
                )
        );
    }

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
                // The EVENT value carries no data; only the emission itself triggers the fetches.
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
            public b0<List<User2>> recommendCreators() {
                // The subject is returned as is, so every observer shares the same stream.
                return usersSubject;
            }

            /**
             * 추천 검색어 (태그)
             */
            @Override
            public b0<List<String>> recommendTags() {
                return tagsSubject;
            }

            // Not declared by RecommendOutputPort
            public b0<String> queryText() {
                return queryTextSubject;
            }
        };
    }
}
