/*
 * Parses JSON text into objects with the mapper from MyJSONUtil, either on the calling thread or
 * on an AsyncTask worker thread. Each async entry point builds one ParseJsonTask that holds the
 * input, the target class, a list-or-single flag and one of two callback kinds. doInBackground
 * parses, and onPostExecute delivers the result on the main thread, with the exception flag as the
 * only state passed between them.
 */
package gg.allabex.app.util.internal.jsonparse;

import android.os.AsyncTask;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;

import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyLog;

import java.util.ArrayList;

/**
 * MyJSONParse <br>
 * <br>
 *     Helps parsing JSON on a background thread
 */
public class MyJSONParse {

    //Returns the object that was parsed
    public static Object syncParse(String jsonString, Class<?> clazz){
        try {
            // Each call builds a new mapper. Any failure is logged and turned into a null return.
            return MyJSONUtil.getObjectMapper().readValue(jsonString, clazz);
        }
        catch(Exception e){
            MyLog.quickLog("MyJSONParse.syncParse() for " + clazz.getName() + "  failed with exception: " + e.toString());
            return null;
        }
    }

    public static void asyncParseToArrayList(String jsonString, Class<?> clazz, MyJSONParseCallback callback){
        // List form: the JSON must be an array, and each element is read as clazz.
        new MyJSONParse.ParseJsonTask(jsonString,clazz, callback,true).execute();
    }

    public static void asyncParse(String jsonString, Class<?> clazz, MyJSONParseCallback callback){
        new MyJSONParse.ParseJsonTask(jsonString,clazz,callback,false).execute();
    }

    public static void asyncParseToArrayList(String jsonString, Class<?> clazz, MyAdvancedJSONParseCallback advancedCallback){
        new MyJSONParse.ParseJsonTask(jsonString,clazz, advancedCallback,true).execute();
    }

    public static void asyncParse(String jsonString, Class<?> clazz, MyAdvancedJSONParseCallback advancedCallback){
        new MyJSONParse.ParseJsonTask(jsonString,clazz,advancedCallback,false).execute();
    }

    /**
     * doInBackground returns Object, and onPostExecute receives that same Object: the parsed
     * value, or in advanced mode the caught exception.
     */
    private static class ParseJsonTask extends AsyncTask {

        MyAdvancedJSONParseCallback advancedCallback;
        MyJSONParseCallback callback;
        Class<?> parseToType;
        String json;
        /**
         * Set on the worker thread and read in onPostExecute. AsyncTask runs these two steps in
         * order, so the value set in the catch is seen when the result is delivered.
         */
        Boolean exception = false; //set to true if exception occurs
        Boolean arrayList;

        //handles failures
        public ParseJsonTask(String json, Class<?> clazz, MyAdvancedJSONParseCallback advancedCallback_in, Boolean arrayList_in){
            parseToType = clazz;
            this.json = json;
            advancedCallback = advancedCallback_in;
            arrayList = arrayList_in;
        }

        //doesn't handle failures
        public ParseJsonTask(String json, Class<?> clazz, MyJSONParseCallback callback_in, Boolean arrayList_in){
            parseToType = clazz;
            this.json = json;
            callback = callback_in;
            arrayList = arrayList_in;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            Object returnObj;
            try{
                if(arrayList){
                    ObjectMapper mapper = MyJSONUtil.getObjectMapper();
                    // Example: clazz Foo with a two-element JSON array gives an ArrayList of two
                    // Foo objects.
                    returnObj = mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(ArrayList.class, parseToType));
                }
                else{
                    returnObj = MyJSONUtil.getObjectMapper().readValue(json, parseToType);
                }
            }
            catch(Exception e){ //failed here
                exception = true;
                if(advancedCallback != null){
                    // Advanced mode returns the exception itself, which onPostExecute casts back
                    // for onParseFailed.
                    return e;
                }
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                MyLog.quickLog(e.toString());
                returnObj = null;
            }
            return returnObj;
        }

        @Override
        protected void onPostExecute(Object onPostExecuteObj) {
            // Only the callback passed to the constructor is non-null. Advanced callbacks branch
            // on the flag, not on a null result.
            if(advancedCallback != null){
                if (!exception) {
                    advancedCallback.onParseFinished(onPostExecuteObj);
                } else {
                    advancedCallback.onParseFailed((Exception) onPostExecuteObj);
                }
            }
            else{
                callback.onParseFinished(onPostExecuteObj);
            }
        }

    }

}
