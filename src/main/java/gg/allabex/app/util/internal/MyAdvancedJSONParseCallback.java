package gg.allabex.app.util.internal;

/**
 * Result of MyJSONParse.asyncParse / asyncParseToArrayList; both methods run on the main thread.
 */
public interface MyAdvancedJSONParseCallback {
    void onParseFinished(Object parsedObject);

    void onParseFailed(Exception e);
}
