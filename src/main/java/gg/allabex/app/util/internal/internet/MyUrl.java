/*
 * Pairs an endpoint string with two integer cache policies and three flags. HttpUtil reads the two
 * policies. A defaultCache of 1 stores a successful response, and a defaultRetrieveFromCache of 1
 * lets a failed call fall back to a stored one. No other value changes what HttpUtil does.
 */
package gg.allabex.app.util.internal.internet;

/**
 * A URL for the application along with its default caching settings
 */
public class MyUrl {
    private String url;
    private int defaultCache;
    private int defaultRetrieveFromCache;

    // DEFAULT CACHE EXPLAINED (i.e. what to do with response string)
    public static int DEFAULT_CACHE_FALSE = 0; // do not do anything with response string
    /**
     * HttpUtil compares both policy fields against this value, 1.
     */
    public static int DEFAULT_CACHE_WITH_POST = 1; // with the stripped global parameters of MyRequest and contents of response string
    public static int DEFAULT_CACHE_TRUE = 2;

    public static int DEFAULT_RETRIEVE_FROM_CACHE_FALSE = 0;
    public static int DEFAULT_RETRIEVE_FROM_CACHE_WITH_POST = 1;
    public static int DEFAULT_RETRIEVE_FROM_CACHE_TRUE = 2;

    private Boolean userAuthImportant = false;
    private Boolean appDetailImportant = false;
    private Boolean otherDetailImportant = false;


    /**
     * The one-argument form sets both policies to 0, so responses are neither stored nor read
     * back.
     */
    public MyUrl(String url) {
        this.setUrl(url);
        this.setDefaultCache(MyUrl.DEFAULT_CACHE_FALSE);
        this.setDefaultRetrieveFromCache(MyUrl.DEFAULT_RETRIEVE_FROM_CACHE_FALSE);
    }

    /**
     * Values are stored without checks; anything other than 1 behaves like 0 in HttpUtil, so
     * DEFAULT_CACHE_TRUE (2), for example, does not store a response.
     */
    public MyUrl(String url, int defaultCache, int defaultRetrieveFromCache) {
        this.setUrl(url);
        this.setDefaultCache(defaultCache);
        this.setDefaultRetrieveFromCache(defaultRetrieveFromCache);
    }

    public Boolean getUserAuthImportant() {
        return userAuthImportant;
    }

    public void setUserAuthImportant(Boolean userAuthImportant) {
        this.userAuthImportant = userAuthImportant;
    }

    public Boolean getAppDetailImportant() {
        return appDetailImportant;
    }

    public void setAppDetailImportant(Boolean appDetailImportant) {
        this.appDetailImportant = appDetailImportant;
    }

    public Boolean getOtherDetailImportant() {
        return otherDetailImportant;
    }

    public void setOtherDetailImportant(Boolean otherDetailImportant) {
        this.otherDetailImportant = otherDetailImportant;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDefaultCache() {
        return defaultCache;
    }

    public void setDefaultCache(int defaultCache) {
        this.defaultCache = defaultCache;
    }

    public int getDefaultRetrieveFromCache() {
        return defaultRetrieveFromCache;
    }

    public void setDefaultRetrieveFromCache(int defaultRetrieveFromCache) {
        this.defaultRetrieveFromCache = defaultRetrieveFromCache;
    }
}
