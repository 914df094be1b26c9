/*
 * Asks Firebase Messaging for the device's push token and passes it to
 * AccountApi.updateInstallation, whose Boolean becomes the result. Single.create bridges
 * Firebase's Task callback into RxJava, so the update call starts only after the token arrives.
 */
package app.domain.usecase;

import app.core.threading.SchedulerProvider;
import app.usecase.SingleUseCase;

import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.logger.Logger;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.t3.api.AccountApi;

public final class UpdatePushTokenUseCase extends SingleUseCase<Boolean, Unit> {

  private final AccountApi federatedAuthProvider;

  public UpdatePushTokenUseCase(final AccountApi federatedAuthProvider,
      final SchedulerProvider schedulersProvider) {
    super(schedulersProvider);
    Intrinsics.checkNotNullParameter(federatedAuthProvider, "federatedAuthProvider");
    Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
    this.federatedAuthProvider = federatedAuthProvider;
  }

  @Override protected Single<Boolean> buildUseCaseSingle(final Unit params) {
    Intrinsics.checkNotNullParameter(params, "params");
    return Single.<String>create(emitter -> {
          Intrinsics.checkNotNullParameter(emitter, "emitter");
          FirebaseMessaging.getInstance()
              .getToken()
              .addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                  Logger.e(task.getException(), "getInstanceId failed..");
                  // When the task fails without an exception, a generic Exception is raised so the
                  // Single still ends in an error.
                  emitter.onError(task.getException() != null ? task.getException()
                      : new Exception("getInstanceId failed"));
                  return;
                }

                String token = task.getResult();
                // RxJava 2 rejects a null value in onSuccess, so a missing token is sent as an
                // empty string instead.
                if(token == null) {
                  token = "";
                }
                emitter.onSuccess(token);
              });
        })
        .flatMap(federatedAuthProvider::updateInstallation);
  }
}
