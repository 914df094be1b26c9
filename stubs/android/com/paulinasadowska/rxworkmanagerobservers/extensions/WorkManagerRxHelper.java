// Stands in for rxworkmanagerobservers' getWorkInfoByIdObservable (com.paulinasadowska:rxworkmanagerobservers, not served).
package com.paulinasadowska.rxworkmanagerobservers.extensions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.UUID;

public final class WorkManagerRxHelper {
  private WorkManagerRxHelper() {
  }

  /** Every WorkInfo of the work, observed on the main thread until disposed. */
  public static Observable<WorkInfo> getWorkInfoByIdObservable(final WorkManager workManager, final UUID id) {
    return Observable.<WorkInfo>create(emitter -> {
      final LiveData<WorkInfo> workInfo = workManager.getWorkInfoByIdLiveData(id);
      final Observer<WorkInfo> observer = info -> {
        if (info != null) emitter.onNext(info);
      };
      workInfo.observeForever(observer);
      emitter.setCancellable(() -> workInfo.removeObserver(observer));
    }).subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread());
  }
}
