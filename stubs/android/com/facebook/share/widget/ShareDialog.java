// Stands in for Facebook's ShareDialog (facebook-share, not served): the share screen answers through the activity result.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * show starts the share screen for a result; whoever plays it answers OK (shared) or cancelled,
 * and the CallbackManager reports that. Nothing is posted anywhere.
 */
public class ShareDialog {
  private static final int REQUEST_CODE = 64207;

  private final Activity activity;

  public ShareDialog(Activity activity) {
    this.activity = activity;
  }

  /** The stand-in screen takes any content. */
  public static boolean canShow(Class<?> contentType) {
    return true;
  }

  public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
    callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
      if (resultCode == Activity.RESULT_OK) {
        callback.onSuccess(new Sharer.Result(null));
      } else {
        callback.onCancel();
      }
      return true;
    });
  }

  public void show(ShareLinkContent content) {
    Intent intent = new Intent("com.facebook.share.SHARE").putExtra("contentUrl", String.valueOf(content.getContentUrl()));
    activity.startActivityForResult(intent, REQUEST_CODE);
  }
}
