// Stands in for simplecropview's CropImageView (com.isseiaoki:simplecropview, not served): an ImageView whose image is cropped to its centred square.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import io.reactivex.Single;

/** The crop frame is the square crop mode's: the largest square centred on the image. */
public class CropImageView extends ImageView {
  private Bitmap image;

  public CropImageView(Context context) {
    super(context);
  }

  public CropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Keeps the shown image as a bitmap (drawing it when it is not one) for cropping. */
  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    if (drawable == null || drawable instanceof BitmapDrawable) {
      image = drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
      return;
    }
    int width = drawable.getIntrinsicWidth();
    int height = drawable.getIntrinsicHeight();
    image = null;
    if (width <= 0 || height <= 0) return;
    Rect bounds = drawable.copyBounds();
    image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    drawable.setBounds(0, 0, width, height);
    drawable.draw(new Canvas(image));
    drawable.setBounds(bounds);
  }

  public void rotateImage(RotateDegrees degrees) {
    if (image == null) return;
    Matrix matrix = new Matrix();
    matrix.postRotate(degrees.getValue());
    setImageBitmap(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true));
  }

  /** The image inside the crop frame; fails when no image is shown. */
  public Single<Bitmap> cropAsSingle() {
    return Single.fromCallable(() -> {
      Bitmap source = image;
      if (source == null) throw new IllegalStateException("No image to crop");
      int side = Math.min(source.getWidth(), source.getHeight());
      return Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
    });
  }

  public SaveRequest save(Bitmap image) {
    return new SaveRequest(getContext(), image);
  }

  public enum RotateDegrees {
    ROTATE_90D(90);

    private final int value;

    RotateDegrees(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }
}
