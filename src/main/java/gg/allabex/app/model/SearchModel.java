package gg.allabex.app.model;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SearchModel {

    /**
     * Search modes of SearchActivity, passed as its "type" extra and sent with the request.
     * Both are non-zero because SearchActivity reads a missing extra (0) as TYPE_DEFAULT.
     */
    public static final int TYPE_DEFAULT = 1;
    /**
     * Picking a core object: a tap on a result returns it to the calling activity.
     */
    public static final int TYPE_CORE_OBJECT_SELECT = 2;

    /**
     * Sends the query text and the search mode; the server answers with a SearchObject
     * {feedContainer}, handed to the caller unparsed.
     */
    public static void getSearchObject(String searchQuery, int type, final MyRequestCallback myRequestCallback) {
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<String, String>();
        postPairs.put("searchQuery", searchQuery);
        postPairs.put("type", Integer.toString(type));
        myRequestHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_SEARCH_OBJECT)).setPostPairs(postPairs).request(new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException e) {
                myRequestCallback.onFailure(response, e);
            }

            @Override
            public void onSuccess(MyResponse response, String returnString) {
                myRequestCallback.onSuccess(response, returnString);
            }
        });
    }
}
