/*
 * Turns a notice passed to bindView into three strings for the view: title, creation date
 * formatted by toYYYYMMDD, and content. A notice whose isEmpty() is true is treated as a
 * placeholder. It is replaced by the row with the same id from a freshly fetched first page, while
 * any other notice is used as given.
 */
package kr.fenmenix.app.t3.ui.more.notice;

import android.content.Context;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Maybe;

import app.core.threading.SchedulerProvider;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.model.Notice;
import kr.fenmenix.app.t3.api.QueryListApi;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

public final class NoticeDetailViewModel extends SchedulersViewModel {
  private final PublishSubject<Notice> noticeSubject;

  private final PublishSubject<String> titleSubject;

  private final PublishSubject<String> dateSubject;

  private final PublishSubject<String> descriptionSubject;

  public NoticeDetailViewModel(Context context, SchedulerProvider schedulersProvider,
      QueryListApi noticeRepository) {
    super(schedulersProvider);
    this.noticeSubject = PublishSubject.create();
    this.titleSubject = PublishSubject.create();
    this.dateSubject = PublishSubject.create();
    this.descriptionSubject = PublishSubject.create();
    PublishSubject<Throwable> error = PublishSubject.create();
    // flatMapMaybe lets both branches share one subscriber: a lookup for placeholders and
    // Maybe.just for complete notices.
    this.getCompositeDisposable().addAll(this.noticeSubject.flatMapMaybe(notice -> {
      // An empty notice is looked up by its id in the first page of the list
      if (notice.isEmpty()) {
        return singleUseCase(() -> noticeRepository.gets(null, 20, true).map(page -> {
          // Only the first 20 rows are searched, so a notice that is further down the list is
          // never matched.
          for (Notice row : page.getRows()) {
            if (row.getId() == notice.getId()) {
              return row;
            }
          }
          return null;
        }), error);
      }
      return Maybe.just(notice);
    }).subscribe(it -> {
      // A lookup that matched no row gives null, and then nothing is emitted, so the view keeps
      // whatever it showed before.
      if (it != null) {
        titleSubject.onNext(it.getTitle());
        dateSubject.onNext(ContextExtensionsKt.toYYYYMMDD(it.getCreateAt()));
        descriptionSubject.onNext(it.getContent());
      }
    }, Logger::d));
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
      public Observable<String> date() {
        return NoticeDetailViewModel.this.dateSubject;
      }

      @Override
      public Observable<String> description() {
        return NoticeDetailViewModel.this.descriptionSubject;
      }

      @Override
      public Observable<String> title() {
        return NoticeDetailViewModel.this.titleSubject;
      }
    };
  }
}
