// Stands in for simplecropview's SaveRequest (com.isseiaoki:simplecropview, not served): writes a bitmap to a content Uri.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import io.reactivex.Single;
import java.io.OutputStream;

public class SaveRequest {
  private final Context context;
  private final Bitmap image;
  private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

  SaveRequest(Context context, Bitmap image) {
    this.context = context;
    this.image = image;
  }

  public SaveRequest compressFormat(Bitmap.CompressFormat compressFormat) {
    this.compressFormat = compressFormat;
    return this;
  }

  /** Compresses the bitmap (quality 100) into the Uri and answers that Uri. */
  public Single<Uri> executeAsSingle(final Uri saveUri) {
    return Single.fromCallable(() -> {
      try (OutputStream out = context.getContentResolver().openOutputStream(saveUri)) {
        image.compress(compressFormat, 100, out);
      }
      return saveUri;
    });
  }
}
