// Stands in for Facebook's CallbackManager (facebook-core, not served): hands activity results to the login and share callbacks.
package com.facebook;

import android.content.Intent;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CallbackManager {
  private final Map<Integer, Callback> callbacks = new ConcurrentHashMap<>();

  /** True when a callback registered for the request code took the result. */
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    Callback callback = callbacks.get(requestCode);
    return callback != null && callback.onActivityResult(resultCode, data);
  }

  public void registerCallback(int requestCode, Callback callback) {
    callbacks.put(requestCode, callback);
  }

  public void unregisterCallback(int requestCode) {
    callbacks.remove(requestCode);
  }

  public interface Callback {
    boolean onActivityResult(int resultCode, Intent data);
  }

  public static class Factory {
    public static CallbackManager create() {
      return new CallbackManager();
    }
  }
}
