/*
 * Requests a community container from the server by id. The id is posted as the
 * communityContainerId pair to the GET_COMMUNITY_CONTAINER URL, and the outcome is passed on to
 * the caller's callback.
 */
package gg.allabex.app.main.communitycontainer;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CommunityContainerModel {
    public static void getCommunityContainer(int id, final MyRequestCallback myRequestCallback){
        //Init MyRequestHelper
        MyRequestHelper myRequestHelper = new MyRequestHelper();

        //Prepare the POST-pairs
        Map<String,String> postPairs = new HashMap<>();
        // Sent as a decimal string; id 12 becomes "12".
        postPairs.put("communityContainerId", Integer.toString(id));

        //Send API request to get the community container
        myRequestHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_COMMUNITY_CONTAINER)).setPostPairs(postPairs).request(new MyRequestCallback() {
            // Both callbacks forward the response and the error or body unchanged, so the caller
            // sees exactly what MyRequestHelper reported.
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {
                myRequestCallback.onFailure(myResponse,e);
            }

            @Override
            public void onSuccess(MyResponse myResponse, String response) {
                myRequestCallback.onSuccess(myResponse,response);
            }
        });
    }
}
