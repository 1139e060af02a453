/*
 * The two methods HttpUtil calls on the main thread: onFailure with a possibly null exception,
 * onSuccess with the main text.
 */
package gg.allabex.app.util.internal.internet;

import java.io.IOException;

/**
 * Our Callback for Requests
 */
public interface MyRequestCallback {
    public void onFailure(MyResponse response, final IOException exception);
    public void onSuccess(MyResponse response, String httpResponse);
}
