/*
 * Loads notices 20 at a time for a list screen. bindView fetches the first page with the last
 * argument false, emits its rows, then fetches it again with true and emits those rows on
 * noticeList too. Each page's next token is kept in a shared holder. requestNextNoticeList uses
 * that token to fetch the following page and emits the rows on nextNoticeList. A loading text is
 * shown during slow fetches and cleared with an empty string when rows arrive or anything reaches
 * the error subject.
 */
package kr.fenmenix.app.t3.ui.more.notice;

import android.content.Context;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import app.core.threading.SchedulerProvider;

import java.util.List;

import kotlin.jvm.internal.Ref;

import kr.fenmenix.app.di.R;
import kr.fenmenix.app.model.Notice;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.t3.api.QueryListApi;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

public final class NoticeListViewModel extends SchedulersViewModel {
  private final PublishSubject<UiEventType> bindTrigger;

  private final PublishSubject<UiEventType> nextPageTrigger;

  private final PublishSubject<List<Notice>> noticeList;

  private final PublishSubject<List<Notice>> nextNoticeList;

  private final PublishSubject<String> noticeDetail;

  private final PublishSubject<String> loadingMessage;

  public NoticeListViewModel(Context context, QueryListApi noticeRepository,
      SchedulerProvider schedulersProvider) {
    super(schedulersProvider);
    this.bindTrigger = PublishSubject.create();
    this.nextPageTrigger = PublishSubject.create();
    this.noticeList = PublishSubject.create();
    this.nextNoticeList = PublishSubject.create();
    this.noticeDetail = PublishSubject.create();
    this.loadingMessage = PublishSubject.create();
    PublishSubject<Throwable> error = PublishSubject.create();
    // Token of the page to request next; null or empty when there is none
    final Ref.ObjectRef<String> noticeNextToken = new Ref.ObjectRef<>();
    // True while a next-page request is in flight
    final Ref.BooleanRef nextPageLoading = new Ref.BooleanRef();
    // onErrorReturn turns a failed first fetch into an empty page, so the second fetch still runs
    // and a later bindView still works.
    this.getCompositeDisposable().addAll(this.bindTrigger.flatMapMaybe(it ->
        singleUseCase(() -> noticeRepository.gets(null, 20, false))
            .onErrorReturn(throwable -> PagedResult.Companion.empty())
            .toMaybe()
    ).doOnNext(it -> {
      noticeNextToken.element = it.getNextToken();
      noticeList.onNext(it.getRows());
    }).flatMapMaybe(it -> {
      // No rows from the first fetch means the screen would be blank, so the loading text is shown
      // until the second fetch's rows clear it.
      if (it.getRows().isEmpty()) {
        loadingMessage.onNext(context.getString(R.string.msg_loading_data));
      }
      return singleUseCase(() -> noticeRepository.gets(null, 20, true), error);
    }).subscribe(it -> {
      noticeNextToken.element = it.getNextToken();
      loadingMessage.onNext("");
      noticeList.onNext(it.getRows());
    }, Logger::d), this.nextPageTrigger.filter(it -> {
      // Only request another page while a next token is known and no page is being fetched
      CharSequence token = noticeNextToken.element;
      // Example: token "abc" with no fetch running passes. A second scroll event during that fetch
      // is dropped because the flag is true, and a null or empty token means there is no further
      // page.
      return !nextPageLoading.element && !(token == null || token.length() == 0);
    }).doOnNext(it -> {
      // The flag is set before the request starts, so triggers arriving during the fetch are
      // filtered out.
      nextPageLoading.element = true;
      loadingMessage.onNext(context.getString(R.string.msg_loading_data));
    }).flatMapMaybe(it ->
        singleUseCase(() -> noticeRepository.gets(noticeNextToken.element, 20, true), error)
            .doFinally(() -> nextPageLoading.element = false)
    ).subscribe(it -> {
      noticeNextToken.element = it.getNextToken();
      loadingMessage.onNext("");
      nextNoticeList.onNext(it.getRows());
    }, Logger::d), error.subscribe(throwable -> {
      // Anything emitted on error is logged and clears the loading text, so the message does not
      // stay on screen after a failure.
      Logger.d(throwable);
      loadingMessage.onNext("");
    }, Logger::d));
  }

  public NoticeListInput input() {
    return new NoticeListInput() {
      @Override
      public void bindView() {
        NoticeListViewModel.this.bindTrigger.onNext(UiEventType.EVENT);
      }

      @Override
      public void requestNextNoticeList() {
        NoticeListViewModel.this.nextPageTrigger.onNext(UiEventType.EVENT);
      }
    };
  }

  public NoticeListOutput output() {
    return new NoticeListOutput() {
      public Observable<String> goNoticeDetail() {
        return NoticeListViewModel.this.noticeDetail;
      }

      @Override
      public Observable<List<Notice>> nextNoticeList() {
        return NoticeListViewModel.this.nextNoticeList;
      }

      @Override
      public Observable<List<Notice>> noticeList() {
        return NoticeListViewModel.this.noticeList;
      }

      public Observable<String> showLoadingMessage() {
        return NoticeListViewModel.this.loadingMessage;
      }
    };
  }
}
