/*
 * Sends favorite and unfavorite requests for a page block to the server. Each static method builds
 * a fresh MyRequestHelper, posts the block id under the key pbId to the endpoint URL looked up
 * from MyUrlConfig, and passes the helper's failure or success straight to the caller's callback.
 * No state is kept between calls, so the two methods can be used in any order and as often as
 * needed.
 */
package gg.allabex.app.main.base.pageblock;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper class responsible for making server side calls
 */
public class PageBlockModel {

    /**
     * Marks the block as a favorite. The result arrives only through myRequestCallback, which must
     * not be null, since both forwarding paths call it without a check.
     */
    public static void favoritePageBlock(int pageBlockId, final MyRequestCallback myRequestCallback)
    {
        MyRequestHelper helper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put("pbId", Integer.toString(pageBlockId));
        helper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.FAVORITE_PAGE_BLOCK))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        myRequestCallback.onFailure(myResponse, e);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String responseBody) {
                        myRequestCallback.onSuccess(myResponse, responseBody);
                    }
                });

    }

    /**
     * Same request shape as favoritePageBlock but sent to the unfavorite endpoint; for example, id
     * 42 is posted as pbId=42.
     */
    public static void unfavoritePageBlock(int pageBlockId, final MyRequestCallback myRequestCallback)
    {
        MyRequestHelper helper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put("pbId", Integer.toString(pageBlockId));
        helper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.UNFAVORITE_PAGE_BLOCK))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        myRequestCallback.onFailure(myResponse, e);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String responseBody) {
                        myRequestCallback.onSuccess(myResponse, responseBody);
                    }
                });
    }

}
