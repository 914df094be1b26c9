/*
 * Relays the first profile change to an Rx emitter: it stops tracking, makes the new profile
 * current, then emits true and completes the stream.
 */
package app.auth;

import com.orhanobut.logger.Logger;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

import io.reactivex.ObservableEmitter;

public final class ProfileChangeTracker extends ProfileTracker {
   final ObservableEmitter<Boolean> emitter;

ProfileChangeTracker(ObservableEmitter<Boolean> emitter) {
    this.emitter = emitter;
}

@Override
protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
   Logger.d("프로필 구성");
   this.stopTracking();
   Profile.setCurrentProfile(currentProfile);
    this.emitter.onNext(true);
    this.emitter.onComplete();
}
}
