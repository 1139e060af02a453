package gg.allabex.app.util.internal;

/**
 * One-shot callback carrying an optional result (a Bitmap, or null when there is none).
 */
public interface MyGenericCallback {
    void onCallback(Object result);
}
