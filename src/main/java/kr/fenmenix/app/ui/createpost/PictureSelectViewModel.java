/*
 * Lists device images and albums from MediaStore for a gallery picker and relays picture taps.
 * Strings pushed through input() go into three PublishSubjects. Two of them drive queries on the
 * io scheduler whose results are emitted on the ui scheduler, and taps are forwarded as they are.
 * A query that throws is logged, and retry resubscribes to the subject, so the failed request is
 * dropped but later requests are still served. Results reach the view only through the subjects
 * that output() exposes.
 */
package kr.fenmenix.app.ui.createpost;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import app.core.threading.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

import kr.fenmenix.app.di.R;
import kr.fenmenix.app.core.ui.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class PictureSelectViewModel extends BaseViewModel {

  /**
   * Album names whose picture list is wanted; the io chain maps each one to queryPictures.
   */
  private final PublishSubject<String> pictureSubject;

  /**
   * Album requests; each item triggers a full album scan through queryAlbums.
   */
  private final PublishSubject<String> albumSubject;

  /**
   * Tap events as view and path pairs, relayed without any thread switch.
   */
  private final PublishSubject<Pair<View, String>> clickPictureSubject;

  /**
   * Output for picture lists, fed on the ui scheduler after each query.
   */
  private final PublishSubject<List<String>> pictureListSubject;

  private final PublishSubject<List<String>> albumListSubject;

  private final PublishSubject<Pair<View, String>> detailPageSubject;

  public PictureSelectViewModel(Context context, SchedulerProvider schedulersProvider) {
    super(schedulersProvider);

    PictureSelectViewModel viewModel;

    this.pictureSubject = PublishSubject.create();

    this.albumSubject = PublishSubject.create();

    this.clickPictureSubject = PublishSubject.create();

    this.pictureListSubject = PublishSubject.create();

    this.albumListSubject = PublishSubject.create();

    this.detailPageSubject = PublishSubject.create();

    PublishSubject<Throwable> errorSubject = PublishSubject.create();

    // The stream lambdas hand this alias to the static emit helpers, which push into this
    // instance's output subjects.
    viewModel = this;

    // Each input feeds one output. An album name gives the picture list, an album name gives the
    // album list, and a click pair goes straight to the detail page. The queries run on io.
    getCompositeDisposable().addAll(pictureSubject
      .observeOn(getSchedulersProvider().io())
      .map(path -> queryPictures(context, path))
      .doOnError(Logger::d)
      .retry()
      .observeOn(getSchedulersProvider().ui())
      .subscribe(pictures -> emitPictureList(viewModel, pictures), Logger::d),
      albumSubject.observeOn(getSchedulersProvider().io())
        .map(path -> queryAlbums(context, path))
        .doOnError(Logger::d)
        .retry()
        .observeOn(getSchedulersProvider().ui())
        .subscribe(albums -> emitAlbumList(viewModel, albums), Logger::d),
      clickPictureSubject
        .subscribe(pair -> emitDetailPage(viewModel, pair), Logger::d));
  }

  /**
   * 선택된 사진 폴더의 사진 리스트를 쿼리한다.
   * Q 미만에서는 파일 경로를, Q 이상에서는 content URI 문자열을 돌려준다.
   */
  @NotNull
  private static final List<String> queryPictures(@NotNull Context context,
      @NotNull String it) {
    // Both branches share the same filter and newest-first ordering; they differ only in the
    // projected column and in how each row becomes a string.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      String selection = null;
      String[] args = null;

      // A name equal to the all-pictures label leaves selection and args null, so every external
      // image is returned. Any other name filters by bucket_display_name through a bound argument,
      // e.g. "Camera" gives args ["Camera"].
      if (!it.equals(context.getString(R.string.gallery_all_picture))) {
        selection = "bucket_display_name = ?";
        args = new String[]{it};
      }

      Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      String[] projection = new String[]{"_data", "bucket_display_name"};
      String orderBy = "date_modified DESC";

      // query may return null, which is handled below by returning an empty list.
      Cursor cursor = context.getContentResolver()
        .query(external, projection, selection, args, orderBy);

      if (cursor != null) {
        List<String> result = new ArrayList<>();
        Throwable error = null;

        // A read failure is recorded so closeFinally can close the cursor and attach any close
        // failure as suppressed. The original exception is then rethrown into the stream, where it
        // is logged and retry resubscribes.
        try {
          while (cursor.moveToNext()) {
            String image = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            result.add(image);
          }
        } catch (Throwable e) {
          error = e;
          throw e;
        } finally {
          CloseableKt.closeFinally(cursor, error);
        }

        return result;
      }

      return CollectionsKt.emptyList();
    }

    String selection = null;
    String[] args = null;

    if (!it.equals(context.getString(R.string.gallery_all_picture))) {
      selection = "bucket_display_name = ?";
      args = new String[]{it};
    }

    Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    String[] projection = new String[]{"_id", "bucket_display_name"};
    String orderBy = "date_modified DESC";

    Cursor cursor = context.getContentResolver()
      .query(external, projection, selection, args, orderBy);

    if (cursor != null) {
      List<String> result = new ArrayList<>();
      Throwable error = null;

      try {
        while (cursor.moveToNext()) {
          String fileId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
          String uri = Uri.withAppendedPath(external, fileId).toString();
          result.add(uri);
        }
      } catch (Throwable e) {
        error = e;
        throw e;
      } finally {
        CloseableKt.closeFinally(cursor, error);
      }

      return result;
    }

    return CollectionsKt.emptyList();
  }

  /**
   * Runs on the ui scheduler, so pictureList subscribers receive lists on the ui thread.
   */
  private static final void emitPictureList(PictureSelectViewModel pictureSelectViewModel, List<String> it) {
    pictureSelectViewModel.pictureListSubject.onNext(it);
  }

  /**
   * 단말의 앨범 리스트를 쿼리한다.
   * 프로젝션으로부터 중복된 폴더를 제거하여 사진 폴더 리스트만 가져옴
   */
  @NotNull
  private static final List<String> queryAlbums(@NotNull Context context,
      @NotNull String it) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      // selection에 GROUP BY를 끼워 넣어 앨범마다 한 행만 받는다
      String selection = "1) GROUP BY bucket_id, (bucket_display_name";
      String orderBy = "date_modified DESC";

      // The resolver wraps the selection in parentheses, and this unbalanced string relies on that
      // to read WHERE (1) GROUP BY bucket_id, (bucket_display_name). With no selection args, the
      // condition 1 matches every row.
      Cursor cursor = context.getContentResolver()
        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_display_name"}, selection, null,
          orderBy);

      if (cursor != null) {
        List<String> result = new ArrayList<>();
        Throwable error = null;

        try {
          // 맨 앞은 전체 사진 항목
          result.add(context.getString(R.string.gallery_all_picture));

          while (cursor.moveToNext()) {
            String album = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
            result.add(album);
          }
        } catch (Throwable e) {
          error = e;
          throw e;
        } finally {
          CloseableKt.closeFinally(cursor, error);
        }

        // Grouping is by bucket_id as well, so two buckets that share one display name both
        // appear.
        return result;
      }

      // A null cursor gives an empty list, without even the all-pictures entry.
      return CollectionsKt.emptyList();
    }

    String orderBy = "date_modified DESC";

    // From Q on, no GROUP BY is used: every image row is read and names are deduplicated in the
    // loop below.
    Cursor cursor = context.getContentResolver()
      .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_display_name"}, null, null, orderBy);

    if (cursor != null) {
      List<String> result = new ArrayList<>();
      Throwable error = null;

      try {
        // 맨 앞은 전체 사진 항목
        result.add(context.getString(R.string.gallery_all_picture));

        while (cursor.moveToNext()) {
          String album = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));

          // Only the first occurrence is kept. With newest-first rows Camera, Camera, Screenshots,
          // the result is [all-pictures label, Camera, Screenshots], so albums are ordered by
          // their most recently modified picture. An album whose name equals the label is also
          // skipped.
          if (!result.contains(album)) {
            result.add(album);
          }
        }
      } catch (Throwable e) {
        error = e;
        throw e;
      } finally {
        CloseableKt.closeFinally(cursor, error);
      }

      return result;
    }

    return CollectionsKt.emptyList();
  }

  private static final void emitAlbumList(PictureSelectViewModel pictureSelectViewModel, List<String> it) {
    pictureSelectViewModel.albumListSubject.onNext(it);
  }

  /**
   * Called straight from the click subscription, so it emits on whatever thread called
   * clickPicture.
   */
  private static final void emitDetailPage(PictureSelectViewModel pictureSelectViewModel, Pair<View, String> it) {
    pictureSelectViewModel.detailPageSubject.onNext(it);
  }

  @NotNull
  @Override
  public PictureSelectInput input() {
    return new PictureSelectInput() {

      @Override
      public void bindAlbumPicture(@NotNull String albumName) {
        PictureSelectViewModel.this.albumSubject.onNext(albumName);
      }

      @Override
      public void clickPicture(@NotNull View clickedView, @NotNull String path) {
        PictureSelectViewModel.this.clickPictureSubject.onNext(TuplesKt.to(clickedView, path));
      }

      @Override
      public void bindPicture(@NotNull String albumName) {
        PictureSelectViewModel.this.pictureSubject.onNext(albumName);
      }

    };
  }

  @NotNull
  @Override
  public PictureSelectOutput output() {
    return new PictureSelectOutput() {

      @NotNull
      @Override
      public Observable<List<String>> pictureList() {
        return PictureSelectViewModel.this.pictureListSubject;
      }

      @NotNull
      @Override
      public Observable<List<String>> albumList() {
        return PictureSelectViewModel.this.albumListSubject;
      }

      @NotNull
      @Override
      public Observable<Pair<View, String>> goDetailPage() {
        return PictureSelectViewModel.this.detailPageSubject;
      }

    };
  }
}
