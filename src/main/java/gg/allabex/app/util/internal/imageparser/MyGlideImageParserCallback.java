/*
 * Receives the decoded bitmap once urlToImageCallback2's Glide bitmap load completes.
 */
package gg.allabex.app.util.internal.imageparser;

import android.graphics.Bitmap;

public interface MyGlideImageParserCallback {
    void onResourceReady(Bitmap bitmap);
}
