/*
 * Loads FAQ entries 20 at a time and hands them to the view through subjects. A bind event fetches
 * the first page with the last argument false and emits its rows. It then fetches that page again
 * with the last argument true and emits those rows on the same faqList stream. Each result stores
 * its next-page token in a shared holder, and that token gates the requests made by
 * requestNextList. Their rows go to nextFaqList instead.
 */
package kr.fenmenix.app.t3.ui.more.faq;

import android.content.Context;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import app.core.threading.SchedulerProvider;

import java.util.List;

import kotlin.jvm.internal.Ref;

import kr.fenmenix.app.di.R;
import kr.fenmenix.app.model.Faq;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.t3.api.QueryApi;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

public final class FaqViewModel extends SchedulersViewModel {
  /**
   * Fed by bindView; each event restarts the two-step first-page load.
   */
  private final PublishSubject<UiEventType> fetchFirstPageTrigger;

  private final PublishSubject<UiEventType> nextPageTrigger;

  private final PublishSubject<List<Faq>> faqList;

  private final PublishSubject<List<Faq>> nextFaqList;

  private final PublishSubject<String> loadingMessage;

  public FaqViewModel(Context context, QueryApi faqRepository,
      SchedulerProvider schedulersProvider) {
    super(schedulersProvider);
    this.fetchFirstPageTrigger = PublishSubject.create();
    this.nextPageTrigger = PublishSubject.create();
    this.faqList = PublishSubject.create();
    this.nextFaqList = PublishSubject.create();
    this.loadingMessage = PublishSubject.create();
    PublishSubject<Throwable> error = PublishSubject.create();
    // Token of the page to request next; null or empty when there is none
    final Ref.ObjectRef<String> nextToken = new Ref.ObjectRef<>();
    // The token sits in a Ref holder because lambdas can only capture effectively final locals,
    // yet each result must replace it. onErrorReturn turns a failed first fetch into an empty
    // page, so the chain still goes on to the second fetch and the trigger stream is not ended by
    // the error.
    this.getCompositeDisposable().addAll(this.fetchFirstPageTrigger.flatMapMaybe(it ->
        singleUseCase(() -> faqRepository.gets(null, 20, false))
            .onErrorReturn(throwable -> PagedResult.Companion.empty())
            .toMaybe()
    ).doOnNext(it -> {
      nextToken.element = it.getNextToken();
      faqList.onNext(it.getRows());
    }).flatMapMaybe(it -> {
      if (it.getRows().isEmpty()) {
        loadingMessage.onNext(context.getString(R.string.msg_loading_data));
      }
      return singleUseCase(() -> faqRepository.gets(null, 20, true), error);
    }).subscribe(it -> {
      nextToken.element = it.getNextToken();
      loadingMessage.onNext("");
      faqList.onNext(it.getRows());
    }, Logger::d), this.nextPageTrigger.filter(it -> {
      // Only request another page while a next token is known
      CharSequence token = nextToken.element;
      // A null token, as before any page arrives, or an empty one, as after the last page, drops
      // the request, so no fetch is made.
      return !(token == null || token.length() == 0);
    }).doOnNext(it ->
        loadingMessage.onNext(context.getString(R.string.msg_loading_data))
    ).flatMapMaybe(it ->
        singleUseCase(() -> faqRepository.gets(nextToken.element, 20, true), error)
    ).subscribe(it -> {
      nextToken.element = it.getNextToken();
      loadingMessage.onNext("");
      nextFaqList.onNext(it.getRows());
    }, Logger::d));
  }

  public FaqInput input() {
    return new FaqInput() {
      @Override
      public void bindView() {
        FaqViewModel.this.fetchFirstPageTrigger.onNext(UiEventType.EVENT);
      }

      @Override
      public void requestNextList() {
        FaqViewModel.this.nextPageTrigger.onNext(UiEventType.EVENT);
      }
    };
  }

  public FaqOutput output() {
    return new FaqOutput() {
      @Override
      public Observable<List<Faq>> faqList() {
        return FaqViewModel.this.faqList;
      }

      @Override
      public Observable<List<Faq>> nextFaqList() {
        return FaqViewModel.this.nextFaqList;
      }

      public Observable<String> showLoadingMessage() {
        return FaqViewModel.this.loadingMessage;
      }
    };
  }
}
