package gg.allabex.app.util.internal.internet;

import android.util.Log;

import java.util.Map;

/**
 * This is the Helper Class for Handling Requests. This uses HttpUtil to send them.
 * In addition, this is the object that will append global parameters to the request -- they are not added automatically
 */
public class MyRequestHelper {
    private MyRequest myRequest;

    /**
     * To be used by the entire class -- prevents errors
     */
    private MyRequest getUsableMyRequest() {
        // Chained setters all work on the same request once it has been created.
        if(this.myRequest == null) {
            return new MyRequest();
        }
        else {
            return this.myRequest;
        }
    }

    /**
     * Object Chaining ~~ Sets the url of this->myRequest
     */
    public MyRequestHelper setMyUrl(MyUrl myUrl) {
        this.myRequest = this.getUsableMyRequest();
        this.myRequest.setMyUrl(myUrl);
        return this;
    }

    /**
     * Object Chaining ~~ Sets the post pairs of this->myRequest
     */
    public MyRequestHelper setPostPairs(Map<String, String> postPairs) {
        this.myRequest = this.getUsableMyRequest();
        this.myRequest.setPostPairs(postPairs);
        return this;
    }

    /**
     * Object Chaining ~~ Sets the uploadable object pairs of this->myRequest
     */
    public MyRequestHelper setPostUploadableObjectPairs(Map<String, MyUploadableObject> postUploadableObjectPairs) {
        this.myRequest = this.getUsableMyRequest();
        this.myRequest.setPostUploadableObjectPairs(postUploadableObjectPairs);
        return this;
    }

    /**
     * A Wrapper for the sendRequest() method. Used for object chaining
     */
    public void request(MyRequestCallback callback) {
        sendRequest(callback);
    }

    /**
     * A Wrapper for the sendRequest() method. This is to reset myRequest without object chaining
     */
    public void request(MyRequest myRequest, MyRequestCallback callback) {
        // Replaces any request built up by the chained setters.
        this.myRequest = myRequest;
        sendRequest(callback);
    }

    /**
     * Add the global params - userAuthJson, appDetailJson, otherDetailJson
     * Check if myRequest is not valid (i.e. null or no Url set), in which case log an error
     */
    private void sendRequest(MyRequestCallback callback) {
        // The check only logs; the send goes ahead regardless.
        this.checkMyRequestValid();

        // ADD THE GLOBAL PARAMS
        this.myRequest.addGlobalParams();

        // Global params are put on every send. Sending the same request again overwrites them with
        // fresh values.
        HttpUtil.getInstance().request(this.myRequest, callback);
    }

    /**
     * Does NOT add global params
     */
    private void sendRequestWithoutGlobals(MyRequestCallback callback) {
        this.checkMyRequestValid();
        HttpUtil.getInstance().request(this.myRequest, callback);
    }


    /**
     * Helper method to check if this->myRequest is valid
     */
    private void checkMyRequestValid() {

        // Only logs, then continues to the url check.
        if (this.myRequest == null) {
            Log.e("Error", "MyRequestHelper.myRequest property cannot be null");
        }

        if (this.myRequest.getMyUrl() == null) {
            Log.e("Error", "MyRequestHelper.sendRequest() requires that a MyUrl be set to the object's MyRequest property");
        }
    }
}
