/*
 * Runs a two-step cache clear behind dialogs. A context sent through bindView produces a confirm
 * dialog, and its positive button feeds requestClearCache, which both emits a non-cancelable
 * progress dialog and starts the clearing work. The work clears Glide's memory cache on the ui
 * scheduler, then, on the io scheduler, clears Glide's disk cache, resets the CacheFileManager
 * cache and deletes the WebView HTTP cache folder. Cancelling, backing out and completing all
 * signal finishSubject, and every dialog reaches the view through showAlertDialog.
 */
package kr.fenmenix.app.t3.ui.more.storage;

import android.app.AlertDialog;
import android.content.Context;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import app.core.threading.SchedulerProvider;
import app.engine.CacheFileManager;

import java.io.File;

import kotlin.Unit;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

public final class ClearCachePresenter extends SchedulersViewModel {

    /**
     * Receives each context from bindView; every one builds a new confirm dialog.
     */
    private final PublishSubject<Context> contextSubject;
    private final PublishSubject<String> stringSubject;
    private final PublishSubject<String> nameSubject;
    private final PublishSubject<AlertDialog> dialogSubject;
    private final PublishSubject<Unit> finishSubject;
    private final PublishSubject<String> messageSubject;

    public ClearCachePresenter(@androidx.annotation.NonNull SchedulerProvider schedulers) {
        super(schedulers);

        contextSubject = PublishSubject.create();
        stringSubject = PublishSubject.create();
        nameSubject = PublishSubject.create();
        dialogSubject = PublishSubject.create();
        finishSubject = PublishSubject.create(); // ← 종료 신호 전용
        messageSubject = PublishSubject.create();
        PublishSubject<Throwable> errorSubject = PublishSubject.create();

        // A local trigger fed only by the confirm dialog's positive button. It has two
        // subscribers: the progress dialog and the clearing work.
        PublishSubject<Context> requestClearCache = PublishSubject.create();
        // Dialogs are only built here, never shown. On the confirm dialog, the positive button
        // starts the clear, while the negative button and cancelling signal finishSubject. The
        // progress dialog is set non-cancelable, so a back press cannot dismiss it.
        getCompositeDisposable().addAll(
                contextSubject
                        .map(context ->
                                new AlertDialog.Builder(context)
                                        .setTitle(R.string.dialog_title_delete_cache)
                                        .setMessage(R.string.dialog_desc_delete_cache)
                                        .setPositiveButton(
                                                R.string.button_delete_black,
                                                (dialog, which) ->
                                                        requestClearCache.onNext(context)
                                        )
                                        .setNegativeButton(
                                                R.string.button_cancel_gray,
                                                (dialog, which) ->
                                                        finishSubject.onNext(Unit.INSTANCE)
                                        )
                                        .setOnCancelListener(dialog ->
                                                finishSubject.onNext(Unit.INSTANCE)
                                        )
                                        .create()
                        )
                        .subscribe(dialogSubject::onNext, Logger::d),
                requestClearCache
                        .map(context ->
                                new AlertDialog.Builder(context)
                                        .setTitle(R.string.dialog_title_delete_cache)
                                        .setMessage(R.string.dialog_desc_delete_cache_process)
                                        .setCancelable(false)
                                        .create()
                        )
                        .subscribe(dialogSubject::onNext, Logger::d),

                requestClearCache
                        .flatMap(context ->
                                Observable
                                        .fromCallable(() -> {
                                            // The callable runs on the ui scheduler, because the
                                            // nearer subscribeOn(schedulers.ui()) wins over the
                                            // outer io one. Glide requires clearMemory on the main
                                            // thread and clearDiskCache off it, which is why the
                                            // thread switch sits between them.
                                            com.bumptech.glide.Glide.get(context).clearMemory();
                                            ContextExtensionsKt.resetPresignedUrl(context);
                                            return Unit.INSTANCE;
                                        })
                                        .subscribeOn(schedulers.ui())
                                        .observeOn(schedulers.io())
                                        .map(aUnit -> {
                                            // Runs after observeOn(io), so this disk work stays
                                            // off the ui thread.
                                            com.bumptech.glide.Glide.get(context).clearDiskCache();
                                            // Initialises the shared CacheFileManager with this
                                            // context if it has not been initialised yet;
                                            // otherwise it uses the manager as it is.
                                            CacheFileManager cacheManager =
                                                    !CacheFileManager.shared().isInit()
                                                            ? CacheFileManager.shared().initApp(context)
                                                            : CacheFileManager.shared();
                                            cacheManager.resetCacheDirect();
                                            clearWebViewCache(context);
                                            // Delays the finish signal by at least one second
                                            // after the deletes.
                                            Thread.sleep(1000L);
                                            return Unit.INSTANCE;
                                        })
                                        .subscribeOn(schedulers.io())
                        )
                        .observeOn(schedulers.ui())
                        .doFinally(() -> finishSubject.onNext(Unit.INSTANCE))
                        .subscribe(
                                aUnit2 -> finishSubject.onNext(Unit.INSTANCE),
                                Logger::d
                        )
        );
    }


    private void clearWebViewCache(Context context) {
        // Builds the folder path under the app cache dir, for example
        // <cacheDir>/WebView/Default/HTTP Cache/.
        String crossWalkCachePath = context.getCacheDir().toString() + "/WebView/Default/HTTP Cache/";
        File cacheDirectory = new File(crossWalkCachePath);
        deleteRecursively(cacheDirectory);
    }


    /**
     * Works depth-first: children are deleted before their parent, because File.delete() cannot
     * remove a non-empty directory. Delete results are ignored, so a failed delete leaves files
     * behind without any signal.
     */
    private void deleteRecursively(File src) {
        // Plain files and missing paths skip the loop and go straight to delete().
        if (src.isDirectory()) {
            for (File child : src.listFiles()) {
                deleteRecursively(child);
            }
        }
        src.delete();
    }

    @Override
    public StorageView input() {
        return new StorageView() {
            public void submitName(String name) {
                nameSubject.onNext(name);
            }

            public void submitPath(String path) {
                stringSubject.onNext(path);
            }

            // Each bound context yields a new confirm dialog on showAlertDialog.
            @Override
            public void bindView(Context context) {
                contextSubject.onNext(context);
            }
        };
    }

    @Override
    public StorageOutput output() {
        // Exposes the subjects as Observables; since they do not replay, the view must subscribe
        // before calling bindView.
        return new StorageOutput() {
            public Observable<String> messageStream() {
                return messageSubject;
            }

            @Override
            public Observable<Unit> finish() {
                return finishSubject;
            }

            @Override
            public Observable<AlertDialog> showAlertDialog() {
                return dialogSubject;
            }
        };
    }
}
