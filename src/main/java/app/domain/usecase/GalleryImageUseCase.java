package app.domain.usecase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.tedpark.tedonactivityresult.rx2.TedRxOnActivityResult;

import com.gun0912.tedonactivityresult.model.ActivityResult;

import app.core.threading.SchedulerProvider;

import app.usecase.SingleUseCase;

import io.reactivex.Single;

import java.io.File;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.ui.createpost.GalleryActivity;

public final class GalleryImageUseCase extends SingleUseCase {
    private final Context context;

    public GalleryImageUseCase(Context context, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        this.context = context;
    }

    /**
     * Runs as the flatMap mapper, so the Throwables raised through sneakyThrow reach the
     * subscriber as onError.
     */
    private static final Single<Pair<Integer, Uri>> handleGalleryResult(
        int requestCode, GalleryImageUseCase galleryImageUseCase, ActivityResult it) {
        Intrinsics.checkNotNullParameter(galleryImageUseCase, "galleryImageUseCase");
        Intrinsics.checkNotNullParameter(it, "it");

        if (it.getResultCode() == Activity.RESULT_OK) {
            Uri uri = it.getData().getData();
            if (uri == null) {
                throw sneakyThrow(new Throwable("사진을 가져오지 못 했습니다."));
            }

            // From API 29 the crop comes as a FileProvider uri with no DATA column: the path is built as
            // BackgroundImageUseCase does, the app's external Pictures directory plus the uri's last segment.
            Cursor cursor = Build.VERSION.SDK_INT >= 29 ? null : galleryImageUseCase.context.getContentResolver()
                    .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // Below API 29 path starts as null and is filled from the cursor; from API 29 cursor
            // is null, so this computed path is used unchanged.
            String path = Build.VERSION.SDK_INT < 29 ? null : new File(
                    galleryImageUseCase.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment()).getAbsolutePath();
            if (cursor != null) {
                Throwable cause = null;
                try {
                    // Only the first row's DATA value is read.
                    cursor.moveToNext();
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                } catch (Throwable throwable) {
                    cause = throwable;
                    throw throwable;
                } finally {
                    // closeFinally closes the cursor on success and on failure, adding any close
                    // error to the original cause as suppressed.
                    CloseableKt.closeFinally(cursor, cause);
                }
            }

            if (path == null) {
                throw sneakyThrow(new Throwable("사진을 가져오지 못 했습니다."));
            }

            return Single.just(TuplesKt.to(requestCode, Uri.parse("file://" + path)));
        } else {
            return Single.just(TuplesKt.to(requestCode, Uri.EMPTY));
        }
    }

    protected Single<Pair<Integer, Uri>> pickGalleryImage(int requestCode) {
        GalleryImageUseCase self = this;

        Single<Pair<Integer, Uri>> single = TedRxOnActivityResult.with(new NewTaskContext(self.context))
                .startActivityForResult(new Intent(self.context, GalleryActivity.class))
                .flatMap(activityResult -> handleGalleryResult(requestCode, self, activityResult));
        Intrinsics.checkNotNullExpressionValue(single, "with(context)\n          \u2026          }\n            }");
        return single;
    }

    @Override
    public Single buildUseCaseSingle(Object o) {
        // The raw Object param must be a Number; its int value becomes the request code, and any
        // other type fails the cast.
        return pickGalleryImage(((Number) o).intValue());
    }

    // 검사 예외를 선언 없이 그대로 던집니다.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
