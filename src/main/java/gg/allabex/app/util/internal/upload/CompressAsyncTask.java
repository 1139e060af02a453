/*
 * Shrinks a bitmap on a background thread and hands the result to a callback, which AsyncTask
 * invokes on the main thread once doInBackground returns.
 */
package gg.allabex.app.util.internal.upload;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import gg.allabex.app.util.internal.MyGenericCallback;
import gg.allabex.app.util.internal.MyMiscUtil;

public class CompressAsyncTask extends AsyncTask<String, Integer, String> {

    private Bitmap bitmap;
    private MyGenericCallback myGenericCallback;

    public CompressAsyncTask(Bitmap bitmap, MyGenericCallback myGenericCallback) {
        this.bitmap = bitmap;
        this.myGenericCallback = myGenericCallback;
    }

    @Override
    protected String doInBackground(String... params) {
        // The field is replaced by the resized bitmap, so onPostExecute delivers the new one. The
        // string params and the "done" result carry no data.
        bitmap = MyMiscUtil.getResizedBitmap(bitmap, 1000);
        return "done";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        myGenericCallback.onCallback(bitmap);
    }
}
