/*
 * Sends a MyRequest over OkHttp and reports the outcome through MyRequestCallback on the main
 * looper. call builds a multipart body from the request's uploadables and string pairs, reuses one
 * OkHttpClient and one Request.Builder for every request, and enqueues the call. On a response,
 * the body is split into a global part and a main part. MyGlobalResponseProcessor handles the
 * global part first and can stop delivery. The MyUrl cache settings decide whether successes are
 * stored in MyMemory and whether failures may be answered from that store.
 */
package gg.allabex.app.util.internal.internet;

import android.os.Handler;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

/**
 * USE THIS FOR EXECUTING HTTP REQUESTS
 */
public class HttpUtil {
    //Use a single instance of this class
    private OkHttpClient client = new OkHttpClient();
    /**
     * Shared by every call; each call sets url and method again before building, so the builder
     * holds the values of the latest call.
     */
    private Request.Builder builder = new Request.Builder();
    private static HttpUtil instance;

    /* Protected Constructor */
    protected HttpUtil() {

    }

    /* GET THE INSTANCE OF THE OBJECT IF IT HASNT BEEN CREATED ALREADY */
    public static HttpUtil getInstance() {
        // Created on the first call and returned afterwards, so all requests share the same client
        // and builder.
        if(instance == null) {
            instance = new HttpUtil();
        }

        return instance;
    }

    /**
     * A wrapper for the request() method
     */
    public void request(MyRequest myRequest, MyRequestCallback myRequestCallback) {
        call(myRequest, myRequestCallback);
    }

    /**
     * Handles the calling of the request. POST data is sent as a multipart form.
     */
    protected void call(final MyRequest myRequest, final MyRequestCallback myRequestCallback) {
        // The form type is set only when either map is non-null, and before any part is added;
        // parts are appended only for POST.
        MultipartBuilder cl = new MultipartBuilder();

        // IF there are POST VARIABLES, MAKE THE $cl AN OBJECT WITH POST VARIABLES
        if(myRequest.getPostUploadableObjectPairs() != null || myRequest.getPostPairs() != null) {
            cl = cl.type(MultipartBuilder.FORM);
        }

        /* ONLY APPEND THE DATA IF IT WILL BE A POST METHOD */
        if(myRequest.getMethod().equals("POST")) {

            // ADD ANY POST VARIABLES
            if(myRequest.getPostUploadableObjectPairs() != null) {
                for(Map.Entry<String, MyUploadableObject> entry : myRequest.getPostUploadableObjectPairs().entrySet()) {

                    MyUploadableObject myUploadableObject = entry.getValue();
                    // TYPE 1 IS A FILE
                    if(myUploadableObject.getType() == 1)
                    {
                        // Type 1 values are cast to File and type 2 values to byte[]; any other
                        // type is left out of the body without a log line.
                        File file = (File)myUploadableObject.getObject();

                        // IF THE FILE IS A PNG OR JPG, THEN DEAL WITH IT. OTHERWISE SKIP IT
                        String extension = MyMiscUtil.getFileExtension(file);
                        // The extension match ignores case, so key avatar with photo.JPG is sent
                        // as avatar.JPG; other extensions are logged and skipped, and the request
                        // still goes out without that part.
                        if(extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg")) {
                            cl.addFormDataPart(entry.getKey(), entry.getKey() + "." + extension, RequestBody.create(MediaType.parse("icon/png"), file));
                        }
                        else {
                            MyLog.quickLog("Note: You can only upload a .png or a .jpg");
                        }
                    }
                    // TYPE 2 IS A BYTE ARRAY
                    else if(myUploadableObject.getType() == 2) {
                        byte[] bytes = (byte[])myUploadableObject.getObject();
                        // Byte arrays always get the file name key + ".png", for example
                        // avatar.png, whatever the bytes hold.
                        cl.addFormDataPart(entry.getKey(), entry.getKey() + ".png", RequestBody.create(MediaType.parse("icon/png"), bytes));
                    }
                }
            }
            if(myRequest.getPostPairs() != null) {
                for(Map.Entry<String, String> entry : myRequest.getPostPairs().entrySet()) {
                    // These pairs include the global params when MyRequestHelper added them,
                    // because addGlobalParams writes into this same map.
                    cl.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }

        final RequestBody postParameters = cl.build();
        Request request = builder.url(myRequest.getMyUrl().getUrl()).method(myRequest.getMethod(), postParameters).build();

        client.newCall(request).enqueue(new Callback() {
            // Built once per enqueued call from the application's main looper, so every
            // MyRequestCallback method runs on the main thread.
            Handler mainHandler = new Handler( BaseApplication.getAppContext().getMainLooper() );

            @Override
            public void onFailure(final Request request, final IOException e) {
                mainHandler.post( new Runnable() {
                    @Override
                    public void run() {
                        // check default cache policy. only do something if it is DEFAULT_CACHE_WITH_POST; strip the global params et al
                        MyResponse cachedResponse = null;
                        // Starts as CACHE_DENIED (2). If the URL's retrieve-from-cache value is 1,
                        // the params are stripped to form the lookup request and the type becomes
                        // CACHE_EMPTY (3), which is reported only when the lookup returns null.
                        int responseType = MyResponse.INTERNET_FAILURE_CACHE_DENIED;
                        if(myRequest.getMyUrl().getDefaultRetrieveFromCache() == MyUrl.DEFAULT_CACHE_WITH_POST) {
                            myRequest.stripGlobalParams();
                            cachedResponse = MyMemory.getMyRequestCachedResponse(myRequest);
                            responseType = MyResponse.INTERNET_FAILURE_CACHE_EMPTY;
                        }

                        if (cachedResponse == null) {
                            MyResponse myResponse = new MyResponse();
                            myResponse.setMyRequest(myRequest);
                            myResponse.setResponseDate(new Date());
                            myResponse.setResponseString("There was an error connecting to the server.");
                            myResponse.setType(responseType);

                            myRequestCallback.onFailure(myResponse, e);
                        }
                        else {
                            // A cache hit is reported through onSuccess with type 4, and the
                            // IOException is not passed on, so callers must check getType to tell
                            // it from a live reply.
                            cachedResponse.setType(MyResponse.INTERNET_FAILURE_CACHE_SUCCESS);
                            myRequestCallback.onSuccess(cachedResponse, cachedResponse.getResponseString());
                        }
                    }
                } );
            }

            @Override
            public void onResponse(final Response fullResponse) throws IOException {

                // The body is read and the global part handled on the thread OkHttp calls back on,
                // before anything is posted to the main looper.
                String fullResponseString = fullResponse.body().string();
                MyLog.quickLog("Full Response: " + fullResponseString);

                // The body must hold the global part, the separator and then the main part; index
                // 0 is the global part and index 1 is everything after the first separator.
                final String[] responseComponentStrings = MyResponseSmartParser.getResponseComponentStrings(fullResponseString);
                final String responseString = responseComponentStrings[1];
                final String globalResponseString = responseComponentStrings[0];

                // PROCESS THE GLOBAL SERVER RESPONSE STRING
                Boolean continueProcessing = MyGlobalResponseProcessor.processGlobalResponseString(globalResponseString);
                // When the global processor returns false, as after a forced logout, neither
                // onSuccess nor onFailure is called for this request.
                if(!continueProcessing) {
                    return;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx status gives onFailure a null exception and a response with no
                        // text and its type left at 0.
                        if (!fullResponse.isSuccessful()) {
                            MyResponse myResponse = new MyResponse();
                            myResponse.setMyRequest(myRequest);
                            myResponse.setResponseDate(new Date());
                            myRequestCallback.onFailure(myResponse, null);
                        } else {
                            MyResponse myResponse = new MyResponse();
                            myResponse.setMyRequest(myRequest);
                            myResponse.setResponseString(responseString);
                            myResponse.setGlobalResponseString(globalResponseString);
                            myResponse.setResponseDate(new Date());
                            myResponse.setType(MyResponse.INTERNET_SUCCESS);

                            // see if we need to cache the results
                            if(myRequest.getMyUrl().getDefaultCache() == MyUrl.DEFAULT_CACHE_WITH_POST) {
                                // if yes
                                myRequest.stripGlobalParams();
                                // Stripping happens before storing and changes the same MyRequest
                                // that myResponse points at, so both the stored response and the
                                // one passed to onSuccess carry the stripped map.
                                MyMemory.setMyRequestCachedResponse(myRequest, myResponse);
                            }

                            // The callback gets only the main part as text; the global part stays
                            // reachable through getGlobalResponseString.
                            myRequestCallback.onSuccess(myResponse, responseString);
                        }
                    }
                } );
            }
        });

    }

}
