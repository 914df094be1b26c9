// Stands in for Facebook's ProfileTracker (facebook-core, not served).
package com.facebook;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {
  private static final CopyOnWriteArrayList<ProfileTracker> TRACKING = new CopyOnWriteArrayList<>();

  public ProfileTracker() {
    startTracking();
  }

  protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

  public void startTracking() {
    TRACKING.addIfAbsent(this);
  }

  public void stopTracking() {
    TRACKING.remove(this);
  }

  /**
   * Synchronous on the caller's thread; the SDK notifies via local broadcast.
   */
  static void changed(Profile oldProfile, Profile currentProfile) {
    for (ProfileTracker tracker : TRACKING) tracker.onCurrentProfileChanged(oldProfile, currentProfile);
  }
}
