/*
 * Data holder that HttpUtil fills for each outcome: the main and global text, the originating
 * request, when the response was built, and an integer type taken from the constants below.
 */
package gg.allabex.app.util.internal.internet;

import java.util.Date;

/**
 * Describes a Response to our Internet Requests
 */
public class MyResponse {
    /**
     * Left at the int default 0, which is also what getType returns when setType was never called,
     * as on a non-2xx reply.
     */
    public static int CACHE_SUCCESS;
    public static int INTERNET_SUCCESS = 1;
    public static int INTERNET_FAILURE_CACHE_DENIED = 2;
    public static int INTERNET_FAILURE_CACHE_EMPTY = 3;
    /**
     * Set when a network failure is answered from the cache and delivered through onSuccess.
     */
    public static int INTERNET_FAILURE_CACHE_SUCCESS = 4;

    private String responseString;
    private String globalResponseString;
    private MyRequest myRequest;
    private Date responseDate;
    private int type;

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResponseString() {
        return responseString;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public MyRequest getMyRequest() {
        return myRequest;
    }

    public void setMyRequest(MyRequest myRequest) {
        this.myRequest = myRequest;
    }

    public Date getResponseDate() {
        return responseDate;
    }

    public void setResponseDate(Date responseDate) {
        this.responseDate = responseDate;
    }

    public String getGlobalResponseString() {
        return globalResponseString;
    }

    public void setGlobalResponseString(String globalResponseString) {
        this.globalResponseString = globalResponseString;
    }

}
