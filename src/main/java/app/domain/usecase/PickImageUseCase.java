package app.domain.usecase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tedpark.tedonactivityresult.rx2.TedRxOnActivityResult;

import com.gun0912.tedonactivityresult.model.ActivityResult;

import app.core.threading.SchedulerProvider;

import app.usecase.SingleUseCase;

import io.reactivex.Single;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class PickImageUseCase extends SingleUseCase {
    private final Context context;

    public PickImageUseCase(Context context, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        this.context = context;
    }

    private static final Single<Uri> handlePickResult(PickImageUseCase pickImageUseCase, ActivityResult it) {
        Intrinsics.checkNotNullParameter(pickImageUseCase, "pickImageUseCase");
        Intrinsics.checkNotNullParameter(it, "it");

        // Cancelling or any other non-OK result emits Uri.EMPTY instead of an error, so callers
        // have to test for it.
        if (it.getResultCode() == Activity.RESULT_OK) {
            Uri uri = it.getData().getData();
            if (uri == null) {
                throw sneakyThrow(new Throwable("사진을 가져오지 못 했습니다."));
            }

            Cursor cursor = pickImageUseCase.context.getContentResolver()
                    .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            String path = null;
            if (cursor != null) {
                Throwable cause = null;
                try {
                    cursor.moveToNext();
                    // Reads the DATA column of the first row; if the provider returns no cursor,
                    // path stays null and the Single fails.
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                } catch (Throwable throwable) {
                    cause = throwable;
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(cursor, cause);
                }
            }

            if (path == null) {
                throw sneakyThrow(new Throwable("사진을 가져오지 못 했습니다."));
            }
            return Single.just(Uri.parse("file://" + path));
        } else {
            return Single.just(Uri.EMPTY);
        }
    }

    protected Single<Uri> pickImage(int requestCode) {
        TedRxOnActivityResult.Builder builder = TedRxOnActivityResult.with(new NewTaskContext(context));
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        PickImageUseCase self = this;
        return builder.startActivityForResult(intent)
                .flatMap(activityResult -> handlePickResult(self, activityResult));
    }

    @Override
    public Single buildUseCaseSingle(Object o) {
        // The raw Object param must be a Number, and its int value is handed to pickImage.
        return pickImage(((Number) o).intValue());
    }

    // 검사 예외를 선언 없이 그대로 던집니다.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast to T lets a checked Throwable leave without a throws clause; callers
        // write "throw sneakyThrow(...)" only so the compiler sees that branch end.
        throw (T) throwable;
    }
}
