package gg.allabex.app.util.internal.jsonparse;

/**
 * MyJSONParseCallback has no separate failure callback; on failure onParseFinished receives null
 */
public interface MyJSONParseCallback {
    /**
     * Runs on the main thread. object is null when parsing failed.
     */
    public void onParseFinished(Object object);
}
