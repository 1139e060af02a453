// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK, not served at a
// support-library version): a marker image, either a bitmap or a drawable resource that the
// MapView decodes when it first draws it.
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The image, decoding the resource (bitmap or vector) on first use. */
    public Bitmap getBitmap(Resources resources) {
        if (bitmap == null && resourceId != 0) {
            Drawable d = resources.getDrawable(resourceId, null);
            int w = Math.max(1, d.getIntrinsicWidth());
            int h = Math.max(1, d.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /** Drops a decoded resource image; it is decoded again when next drawn. */
    public void releaseDecoded() {
        if (resourceId != 0) bitmap = null;
    }
}
