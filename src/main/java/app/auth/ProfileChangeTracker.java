package app.auth;

import c.h.a.f_2;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

import e.a.d0;

/**
 * Emits true and completes on the first profile change after login.
 */
public final class ProfileChangeTracker extends ProfileTracker {
   final d0<Boolean> emitter;

ProfileChangeTracker(d0<Boolean> emitter) {
    this.emitter = emitter;
}

@Override
protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
   f_2.d("프로필 구성", new Object[0]);
   // Tracking stops before emitting, so a later profile change cannot emit again after completion.
   this.stopTracking();
   Profile.setCurrentProfile(currentProfile);
    this.emitter.onNext(true);
    this.emitter.onComplete();
}
}
