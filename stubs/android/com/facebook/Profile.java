// Stands in for Facebook's Profile (facebook-core, not served): the signed-in user's profile; the stand-in account shares no name or picture.
package com.facebook;

import android.net.Uri;

public final class Profile {
  private static volatile Profile current;

  private final String id;
  private final String name;

  public Profile(String id, String name) {
    this.id = id;
    this.name = name;
  }

  public static Profile getCurrentProfile() {
    return current;
  }

  /** Tells the profile trackers when the profile changes. */
  public static void setCurrentProfile(Profile profile) {
    Profile old = current;
    current = profile;
    if (old != profile) ProfileTracker.changed(old, profile);
  }

  public String getName() {
    return name;
  }

  public Uri getProfilePictureUri(int width, int height) {
    return null;
  }
}
