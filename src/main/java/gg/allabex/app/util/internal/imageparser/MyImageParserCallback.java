/*
 * Receives urlToImageCallback's outcome: a bundled drawable id, a downloaded bitmap, or a failure
 * drawable.
 */
package gg.allabex.app.util.internal.imageparser;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface MyImageParserCallback {
  public void onImageLoadedLocally(int resourceId);

  public void onImageLoadedRemotely(Bitmap bitmap);

  public void onImageLoadingFailed(Drawable placeHolderDrawable);
}
