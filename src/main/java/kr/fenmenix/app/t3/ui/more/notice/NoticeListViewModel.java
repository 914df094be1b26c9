package kr.fenmenix.app.t3.ui.more.notice;

import android.content.Context;

import c.h.a.f_2;

import e.a.b0;
import e.a.g1.b_2;

import app.core.threading.a_2;

import java.util.List;

import kotlin.q0.d.l0;

import kr.fenmenix.app.di.R;
import kr.fenmenix.app.model.Notice;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.t3.api.QueryListApi;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

/**
 * Drives the notice list. Each bind fetches the first page twice: with false and then true as the
 * third argument. The second result replaces the first, and later pages arrive through
 * nextNoticeList.
 */
public final class NoticeListViewModel extends SchedulersViewModel {
  private final b_2<UiEventType> bindTrigger;

  private final b_2<UiEventType> nextPageTrigger;

  private final b_2<List<Notice>> noticeList;

  private final b_2<List<Notice>> nextNoticeList;

  private final b_2<String> noticeDetail;

  private final b_2<String> loadingMessage;

  public NoticeListViewModel(Context context, QueryListApi noticeRepository,
      a_2 schedulersProvider) {
    super(schedulersProvider);
    this.bindTrigger = b_2.create();
    this.nextPageTrigger = b_2.create();
    this.noticeList = b_2.create();
    this.nextNoticeList = b_2.create();
    this.noticeDetail = b_2.create();
    this.loadingMessage = b_2.create();
    b_2<Throwable> error = b_2.create();
    // Token of the page to request next; null or empty when there is none
    final l0<String> noticeNextToken = new l0<>();
    // A failed first fetch becomes an empty page, so the chain still reaches the second fetch.
    this.getCompositeDisposable().addAll(this.bindTrigger.flatMapMaybe(it ->
        singleUseCase(() -> noticeRepository.gets(null, 20, false))
            .onErrorReturn(throwable -> PagedResult.Companion.empty())
            .toMaybe()
    ).doOnNext(it -> {
      noticeNextToken.element = it.getNextToken();
      noticeList.onNext(it.getRows());
    }).flatMapMaybe(it -> {
      // The loading text appears only when the first fetch gave no rows. Otherwise the list is
      // refreshed without it.
      if (it.getRows().isEmpty()) {
        loadingMessage.onNext(context.getString(R.string.msg_loading_data));
      }
      return singleUseCase(() -> noticeRepository.gets(null, 20, true), error);
    }).subscribe(it -> {
      // The second fetch resets the token, so paging restarts from its result.
      noticeNextToken.element = it.getNextToken();
      // An empty string clears the loading text.
      loadingMessage.onNext("");
      noticeList.onNext(it.getRows());
    }, f_2::d), this.nextPageTrigger.filter(it -> {
      // Only request another page while a next token is known
      CharSequence token = noticeNextToken.element;
      return !(token == null || token.length() == 0);
    }).doOnNext(it ->
        loadingMessage.onNext(context.getString(R.string.msg_loading_data))
    ).flatMapMaybe(it ->
        singleUseCase(() -> noticeRepository.gets(noticeNextToken.element, 20, true), error)
    ).subscribe(it -> {
      // Each page overwrites the token. When it is null or empty, the filter above stops further
      // requests.
      noticeNextToken.element = it.getNextToken();
      loadingMessage.onNext("");
      // Carries only this page's rows, not the accumulated list.
      nextNoticeList.onNext(it.getRows());
    }, f_2::d));
  }

  /**
   * Every call returns a new wrapper that feeds the same subjects.
   */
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
      public b0<String> goNoticeDetail() {
        return NoticeListViewModel.this.noticeDetail;
      }

      @Override
      public b0<List<Notice>> nextNoticeList() {
        return NoticeListViewModel.this.nextNoticeList;
      }

      @Override
      public b0<List<Notice>> noticeList() {
        return NoticeListViewModel.this.noticeList;
      }

      public b0<String> showLoadingMessage() {
        return NoticeListViewModel.this.loadingMessage;
      }
    };
  }
}
