/*
 * Builds post objects and sends post actions to the server. Two factory methods fill a new
 * PostChild or PostHeader from plain values. Each network method creates its own MyRequestHelper,
 * puts its arguments into string form pairs, points the helper at one MyUrlConfig endpoint and
 * passes the outcome to the caller's callback. No state is kept between calls, so the methods can
 * be called in any order. isPostChildDeleted checks a PostChild locally and makes no request.
 */
package gg.allabex.app.model;

import android.widget.LinearLayout;

import com.google.gson.Gson;

import gg.allabex.app.core.post.AttachmentObject;
import gg.allabex.app.core.post.PostChild;
import gg.allabex.app.core.post.PostHeader;
import gg.allabex.app.core.post.PostObject;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PostModel {
    /**
     * Copies each argument onto a new PostChild through its setters and passes the two config maps
     * as they are; nothing is validated here.
     */
    public static PostChild createPostChild(String postText, int postCoreId, int postChildInResponseToPId, Map<String, String> postConfigValues, Map<String, String> postChildConfigValues){
        PostChild postChild = new PostChild();
        postChild.setPostText(postText);
        postChild.setPostConfigValues(postConfigValues);
        postChild.setPostCoreId(postCoreId);
        postChild.setPostChildInResponseToPId(postChildInResponseToPId);
        postChild.setPostChildConfigValues(postChildConfigValues);
        return postChild;
    }
    /**
     * Same pattern for a PostHeader, which also takes the attachment list and postHeaderToCoreId;
     * no argument is checked here.
     */
    public static PostHeader createPostHeader(String postText, int postCoreId, int postHeaderToCoreId, Map<String, String> postConfigValues, Map<String, String> postHeaderConfigValues, ArrayList<AttachmentObject> attachmentObjects){
        PostHeader postHeader = new PostHeader();
        postHeader.setPostText(postText);
        postHeader.setPostConfigValues(postConfigValues);
        postHeader.setPostCoreId(postCoreId);
        postHeader.setPostAttachments(attachmentObjects);
        postHeader.setPostHeaderToCoreId(postHeaderToCoreId);
        postHeader.setPostHeaderConfigValues(postHeaderConfigValues);
        return postHeader;
    }
    /**
     * Serialises postObject to JSON with a new Gson instance and sends it as the single pair
     * "post" to CREATE_OR_EDIT_POST.
     */
    public static void submitPostToServer(PostObject postObject, final MyRequestCallback myRequestCallback){
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put(
                "post",
                new Gson().toJson(postObject)
        );
        myRequestHelper
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.CREATE_OR_EDIT_POST))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        myRequestCallback.onFailure(myResponse, e);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String myString) {
                        myRequestCallback.onSuccess(myResponse, myString);
                    }
                });
    }
    /**
     * Both ints are sent as decimal strings, for example postChildId 42 and vote -1 become "42"
     * and "-1"; vote is sent without any range check.
     */
    public static void voteOnPostChild(int postChildId, int vote, final MyRequestCallback myRequestCallback){
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put(
                "postChildId",
                Integer.toString(postChildId)
        );
        postPairs.put(
                "vote",
                Integer.toString(vote)
        );
        myRequestHelper
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.VOTE_ON_POST_CHILD))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        myRequestCallback.onFailure(myResponse, e);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String myString) {
                        myRequestCallback.onSuccess(myResponse, myString);
                    }
                });
    }
    /**
     * Sends only the id, as "postId", to DELETE_POST. No local object is changed here, and the
     * caller learns the outcome only from the callback.
     */
    public static void deletePost(int postId, final MyRequestCallback myRequestCallback){
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put(
                "postId",
                Integer.toString(postId)
        );
        myRequestHelper
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.DELETE_POST))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        myRequestCallback.onFailure(myResponse, e);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String myString) {
                        myRequestCallback.onSuccess(myResponse, myString);
                    }
                });
    }
    /**
     * Uses the same form-pair mechanism with "postId" to fetch a header. The response text reaches
     * the caller as the String argument of onSuccess and is not parsed here.
     */
    public static void getPostHeader(int postId, final MyRequestCallback myRequestCallback){
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put(
                "postId",
                Integer.toString(postId)
        );
        myRequestHelper
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_POST_HEADER))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        myRequestCallback.onFailure(myResponse, e);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String myString) {
                        myRequestCallback.onSuccess(myResponse, myString);
                    }
                });
    }
    /**
     * Sends postId and reactionId as decimal strings to REACT_TO_POST.
     */
    public static void reactToPost(int postId, int reactionId, final MyRequestCallback myRequestCallback){
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put(
                "postId",
                Integer.toString(postId)
        );
        postPairs.put(
                "reactionId",
                Integer.toString(reactionId)
        );
        myRequestHelper
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.REACT_TO_POST))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        myRequestCallback.onFailure(myResponse, e);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String myString) {
                        myRequestCallback.onSuccess(myResponse, myString);
                    }
                });
    }
    public static void addCorrespondingPostButtonsToPost(PostObject postObject, LinearLayout myCardLinearLayout){
        //TODO: IMPLEMENT addCorrespondingPostButtonsToPost
    }
    /**
     * A child counts as deleted exactly when getPostCoreObject returns null; any non-null core
     * object gives false. A null postChild throws NullPointerException.
     */
    public static Boolean isPostChildDeleted(PostChild postChild) {
        if (postChild.getPostCoreObject() == null) {
            return true;
        } else {
            return false;
        }
    }
}
