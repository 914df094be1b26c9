/*
 * Backs a picture-cropping screen with RxJava subjects wired up in the constructor. A path sent
 * through bindPicture is recorded and re-emitted on the picture output. A CropImageView sent
 * through clickComplete is cropped, saved as JPEG to a newly created Uri, and that Uri is emitted
 * on the finish output. On SDK levels below 29 the target Uri is a new MediaStore row pointing at
 * a file under the external storage t3crop folder. From 29 up it is a FileProvider Uri for a file
 * in the app's external Pictures directory. Both subscriptions are held in the inherited composite
 * disposable.
 */
package kr.fenmenix.app.ui.createpost;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.core.threading.SchedulerProvider;

import com.orhanobut.logger.Logger;

import com.isseiaoki.simplecropview.CropImageView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

import kr.fenmenix.app.core.ui.BaseViewModel;

public final class PictureCropViewModel extends BaseViewModel {
    public PictureCropViewModel(Context context, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        this.context = context;
        this.pictureInput = PublishSubject.create();
        this.cropClickInput = PublishSubject.create();
        this.rotateInput = PublishSubject.create();
        this.pictureOutput = PublishSubject.create();
        this.finishOutput = PublishSubject.create();
        this.ddOutput = PublishSubject.create();
        final PublishSubject<Throwable> error = PublishSubject.create();
        // Most recently bound picture path
        final Ref.ObjectRef<String> latestPicture = new Ref.ObjectRef<>();
        // Both subscriptions are added together so they are disposed together with the view model.
        getCompositeDisposable().addAll(
            this.pictureInput.subscribe(it -> {
                latestPicture.element = it;
                this.pictureOutput.onNext(it);
            }, Logger::d),
            this.cropClickInput.flatMapMaybe(view -> singleUseCase(() ->
                    view.cropAsSingle().flatMap(bitmap -> {
                        // The Uri is created only after the crop succeeds, so each save gets its
                        // own name. On SDK levels below 29 this may throw, for example when the
                        // save directory is not writable, and the throw fails this save's chain.
                        Uri uri = createOutputUri(getContext(), Bitmap.CompressFormat.JPEG);
                        // A failed save is logged and fails the chain, so finish() is only
                        // reached after a successful save.
                        return view.save(bitmap)
                            .compressFormat(Bitmap.CompressFormat.JPEG)
                            .executeAsSingle(uri)
                            .doOnError(Logger::d);
                    }).doOnSuccess(uri -> Logger.d("저장 중.."))
                        .doFinally(() -> Logger.d("저장 완료..")),
                error))
                .subscribe(it -> {
                    // flatMapMaybe runs each click's save independently, so with rapid clicks
                    // finish events can arrive in any order.
                    Logger.d("저장 경로: " + it);
                    this.finishOutput.onNext(it);
                }, Logger::d));
    }

    /**
     * Only JPEG maps to "jpeg"; PNG, WEBP or any other format maps to "png".
     */
    private final String getExtension(Bitmap.CompressFormat compressFormat) {
        return compressFormat == Bitmap.CompressFormat.JPEG ? "jpeg" : "png";
    }

    private final Uri createOutputUri(Context context, Bitmap.CompressFormat compressFormat) {
        if (Build.VERSION.SDK_INT < 29) {
            long now = System.currentTimeMillis();
            Date today = new Date(now);
            // The timestamp is an eight-digit date, an underscore and a six-digit time, giving
            // names like scv<date>_<time>.jpeg.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String date = dateFormat.format(today);

            String imageDir = getSaveDirectory();
            // getSaveDirectory reports an unwritable directory as an empty path, so this check
            // stops a row from being inserted for a bad location.
            if (imageDir.isEmpty()) {
                throw new IllegalStateException("Save directory is not writable");
            }
            String fileName = "scv" + date + '.' + getExtension(compressFormat);
            String file = imageDir + "/" + fileName;

            File imageFile = new File(file);

            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.TITLE, date);
            image.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/" + getExtension(compressFormat));
            // The DATA column stores the absolute file path, which ties the new MediaStore row to
            // that file location.
            image.put(MediaStore.Images.ImageColumns.DATA, file);
            // MediaStore dates are in seconds, so milliseconds are divided by 1000. For example,
            // now = 1,700,000,000,123 gives 1,700,000,000.
            image.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);
            image.put(MediaStore.Images.Media.DATE_MODIFIED, now / 1000);
            // A freshly named file normally does not exist yet, so SIZE is usually left out.
            if (imageFile.exists()) {
                image.put(MediaStore.Images.Media.SIZE, imageFile.length());
            }

            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            // ContentResolver.insert can return null. requireNonNull turns that into a
            // NullPointerException, which fails the save chain.
            Objects.requireNonNull(uri);
            Logger.i("SaveUri = " + uri);
            return uri;
        } else {
            long now = System.currentTimeMillis();
            Date today = new Date(now);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String date = dateFormat.format(today);
            String fileName = "scv" + date + '.' + getExtension(compressFormat);
            // No MediaStore row is created on this branch; the file is written later through the
            // returned Uri.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            // FileProvider requires this authority to match a provider declared in the manifest.
            // getUriForFile throws IllegalArgumentException if the file lies outside the
            // provider's configured paths.
            Uri currentUri = FileProvider.getUriForFile(context, "kr.fenmenix.app.t3.fileprovider", file);
            Logger.i("SaveUri = " + currentUri);
            return currentUri;
        }
    }

    // Returns an empty path when the directory cannot be written to.
    private final String getSaveDirectory() {
        String temp = "";
        File imageDir;
        if (Build.VERSION.SDK_INT >= 29) {
            imageDir = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } else {
            imageDir = Environment.getExternalStorageDirectory();
            imageDir = new File(imageDir.getPath() + "/t3crop");
        }

        if (!imageDir.exists()) {
            // The result of mkdirs is ignored; the canWrite check below decides whether the path
            // is usable.
            imageDir.mkdirs();
        }
        if (imageDir.canWrite()) {
            temp = imageDir.getPath();
        }
        return temp;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public CropInput input() {
        // Each call returns a new adapter object, but every adapter feeds the same subjects.
        return new CropInput() {
            @Override
            public void bindPicture(String it) {
                PictureCropViewModel.this.pictureInput.onNext(it);
            }

            public void rotatePicture(String it) {
                PictureCropViewModel.this.rotateInput.onNext(it);
            }

            @Override
            public void clickComplete(final CropImageView view) {
                PictureCropViewModel.this.cropClickInput.onNext(view);
            }
        };
    }

    @Override
    public CropOutput output() {
        // These are PublishSubjects, so a subscriber only sees emissions made after it subscribes.
        // A picture bound before the screen subscribes is not replayed.
        return new CropOutput() {
            @Override
            public Observable<Uri> finish() {
                return PictureCropViewModel.this.finishOutput;
            }

            public Observable<String> dd() {
                return PictureCropViewModel.this.ddOutput;
            }

            @Override
            public Observable<String> picture() {
                return PictureCropViewModel.this.pictureOutput;
            }
        };
    }

    private final Context context;
    /**
     * Receives picture paths from bindPicture.
     */
    private final PublishSubject<String> pictureInput;
    /**
     * Receives the crop view on each completion click.
     */
    private final PublishSubject<CropImageView> cropClickInput;
    private final PublishSubject<String> rotateInput;
    private final PublishSubject<String> pictureOutput;
    /**
     * Emits the saved image Uri once a crop has been written.
     */
    private final PublishSubject<Uri> finishOutput;
    private final PublishSubject<String> ddOutput;
}
