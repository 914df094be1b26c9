package kr.fenmenix.app.t3.ui.more.notice;

import android.content.Context;

import c.h.a.f_2;

import e.a.b0;
import e.a.g1.b_2;
import e.a.s;

import app.core.threading.a_2;

import kr.fenmenix.app.di.DateUtils;
import kr.fenmenix.app.model.Notice;
import kr.fenmenix.app.t3.api.QueryListApi;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

/**
 * Shows one notice's title, date and content, fetching it first when the passed notice is empty.
 */
public final class NoticeDetailViewModel extends SchedulersViewModel {
  private final b_2<Notice> noticeSubject;

  private final b_2<String> titleSubject;

  private final b_2<String> dateSubject;

  private final b_2<String> descriptionSubject;

  public NoticeDetailViewModel(Context context, a_2 schedulersProvider,
      QueryListApi noticeRepository) {
    super(schedulersProvider);
    this.noticeSubject = b_2.create();
    this.titleSubject = b_2.create();
    this.dateSubject = b_2.create();
    this.descriptionSubject = b_2.create();
    b_2<Throwable> error = b_2.create();
    this.getCompositeDisposable().addAll(this.noticeSubject.flatMapMaybe(notice -> {
      // An empty notice is looked up by its id in the first page of the list
      if (notice.isEmpty()) {
        // Only the first page of 20 rows is searched, so a notice beyond it is not found.
        return singleUseCase(() -> noticeRepository.gets(null, 20, true).map(page -> {
          for (Notice row : page.getRows()) {
            if (row.getId() == notice.getId()) {
              return row;
            }
          }
          return null;
        }), error);
      }
      // A non-empty notice is shown as passed, with no request.
      return s.just(notice);
    }).subscribe(it -> {
      // A null result from the lookup leaves all three outputs unchanged.
      if (it != null) {
        titleSubject.onNext(it.getTitle());
        dateSubject.onNext(DateUtils.toYYYYMMDD(it.getCreateAt()));
        descriptionSubject.onNext(it.getContent());
      }
    }, f_2::d));
  }

  public NoticeDetailInput input() {
    return new NoticeDetailInput() {
      @Override
      public void bindView(Notice param) {
        NoticeDetailViewModel.this.noticeSubject.onNext(param);
      }
    };
  }

  public NoticeDetailOutput output() {
    return new NoticeDetailOutput() {
      @Override
      public b0<String> date() {
        return NoticeDetailViewModel.this.dateSubject;
      }

      @Override
      public b0<String> description() {
        return NoticeDetailViewModel.this.descriptionSubject;
      }

      @Override
      public b0<String> title() {
        return NoticeDetailViewModel.this.titleSubject;
      }
    };
  }
}
