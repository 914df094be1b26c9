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

import app.appsync.ImageUploader;
import app.core.threading.SchedulerProvider;

import app.usecase.SingleUseCase;

import io.reactivex.Single;

import java.io.File;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.ui.createpost.PaiBackgroundActivity;

public final class BackgroundImageUseCase extends SingleUseCase {
    private final Context context;
    private final ImageUploader storageService;

    public BackgroundImageUseCase(
        Context context,
        ImageUploader storageService,
        SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(storageService, "storageService");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        this.context = context;
        this.storageService = storageService;
    }

    /**
     * Runs as the flatMap mapper, so anything thrown here, including the sneakyThrow calls,
     * reaches the subscriber as onError instead of escaping to the caller.
     */
    private static final Single<Pair<Integer, Uri>> handleBackgroundResult(
        int requestCode, BackgroundImageUseCase backgroundImageUseCase, ActivityResult it) {
        Intrinsics.checkNotNullParameter(backgroundImageUseCase, "backgroundImageUseCase");
        Intrinsics.checkNotNullParameter(it, "it");
        // Any result but RESULT_OK emits Uri.EMPTY with the request code instead of an error.
        if (it.getResultCode() == Activity.RESULT_OK) {
            // The picked image's uri comes from the result Intent's data, and a null uri is
            // treated as a failed pick.
            Uri uri = it.getData().getData();
            if (uri == null) {
                throw sneakyThrow(new Throwable("사진을 가져오지 못 했습니다."));
            }

            String path;
            if (Build.VERSION.SDK_INT < 29) {
                Cursor cursor = backgroundImageUseCase.context.getContentResolver()
                        .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);

                path = null;
                if (cursor != null) {
                    Throwable cause = null;
                    try {
                        // Only the first row is read, and its DATA column is taken as the file
                        // path for the uri.
                        cursor.moveToNext();
                        path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    } catch (Throwable throwable) {
                        cause = throwable;
                        throw throwable;
                    } finally {
                        // Closes the cursor on both paths; if reading failed, an error from close
                        // is added to cause as suppressed instead of replacing it.
                        CloseableKt.closeFinally(cursor, cause);
                    }
                }

                if (path == null) {
                    throw sneakyThrow(new Throwable("사진을 가져오지 못 했습니다."));
                }
            } else {
                File fileDirectory = backgroundImageUseCase.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // Only the uri's last path segment is kept, so a uri ending in /crop.jpg maps to
                // crop.jpg inside the app's external Pictures directory.
                File file = new File(fileDirectory, uri.getLastPathSegment());
                path = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(path, "file.absolutePath");
            }

            String destLocalPath = "file://" + path;
            String file = backgroundImageUseCase.storageService.getT3Url(destLocalPath, "background");

            return Single.just(TuplesKt.to(requestCode, Uri.parse(file)));
        } else {
            return Single.just(TuplesKt.to(requestCode, Uri.EMPTY));
        }
    }

    @Override
    public Single buildUseCaseSingle(Object o) {
        // The raw Object param must be a Number; its int value becomes the request code, and any
        // other type fails the cast.
        return pickBackgroundImage(((Number) o).intValue());
    }

    /**
     * @description PaiBackgroundActivity를 실행하고, 선택된 이미지의 t3 url을 requestCode와 함께 반환합니다.
     */
    protected Single<Pair<Integer, Uri>> pickBackgroundImage(int requestCode) {
        BackgroundImageUseCase self = this;
        // The request code is not given to the launcher; it is only carried through to the emitted
        // Pair so callers can tell results apart.
        Single<Pair<Integer, Uri>> single = TedRxOnActivityResult.with(new NewTaskContext(self.context))
                .startActivityForResult(new Intent(self.context, PaiBackgroundActivity.class))
                .flatMap(activityResult -> handleBackgroundResult(requestCode, self, activityResult));
        Intrinsics.checkNotNullExpressionValue(single, "with(context)\n          \u2026          }\n            }");
        return single;
    }

    // 검사 예외를 선언 없이 그대로 던집니다.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
