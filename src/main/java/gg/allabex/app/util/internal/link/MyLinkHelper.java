package gg.allabex.app.util.internal.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.custom.floorplan.FloorPlanActivity;
import gg.allabex.app.custom.landmark.LandmarkActivity;
import gg.allabex.app.custom.map.MapActivity;
import gg.allabex.app.custom.qr.EventCheckInScannerActivity;
import gg.allabex.app.custom.qr.QRCodeActivity;
import gg.allabex.app.custom.qr.QRScannerActivity;
import gg.allabex.app.custom.survey.SurveyActivity;
import gg.allabex.app.custom.webview.WebViewActivity;
import gg.allabex.app.main.base.article.ArticleActivity;
import gg.allabex.app.main.base.feed.FeedActivity;
import gg.allabex.app.main.base.feed.FeedContainerActivity;
import gg.allabex.app.main.base.notification.NotificationActivity;
import gg.allabex.app.main.base.postfeed.CreatePostHeaderActivity;
import gg.allabex.app.main.base.postfeed.PostHeaderActivity;
import gg.allabex.app.main.conversation.main.ConversationActivity;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.main.home.HomeActivity;
import gg.allabex.app.main.home.module.settings.SettingsActivity;
import gg.allabex.app.main.page.PageActivity;
import gg.allabex.app.main.profile.openselect.OpenSelectActivity;
import gg.allabex.app.main.search.SearchActivity;
import gg.allabex.app.model.CommunityModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.util.internal.userinput.UserInputHelper;

import java.util.HashMap;

/**
 * MyLinkHelper <br>
 * <br>
 *     Usable from a static method <br>
 *     Used to follow a link, either inside the app or in the browser <br>
 *     Example: app://feed/2 -> this will open a feed instance with feedId 2
 */
public class MyLinkHelper {

    /**
     * Starts the browser and is passed to several screens. Some branches below ignore it and start
     * from the application context instead.
     */
    Context context;

    //Static
    public static void goToLink(String linkToFollow){
        // Static entry point: builds a helper bound to the application context, so callers need no
        // Activity.
        new MyLinkHelper()._goToLink(linkToFollow);
    }

    //--------------------------
    //Instance

    public MyLinkHelper(){
        // Application context rather than an Activity. Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from such a context, and the intents built in this class add it.
        context = BaseApplication.getAppContext();
    }

    public MyLinkHelper(Context contextIn){
        context = contextIn;
    }

    public void _goToLink(String linkToFollow){
        MyLog.tempLog("Go to link: " + linkToFollow);

        // Null or empty links return before any string work, so nothing below sees null.
        if(linkToFollow == null || linkToFollow.isEmpty()){
            //Do nothing
            return;
        }

        if(linkToFollow.toLowerCase().startsWith("app://")){
            //Go to an IN APP LINK (will not leave this app)
            linkToFollow = linkToFollow.replaceFirst("(?i)app://","");

            // Splitting happens before any URL decoding, so an argument can hold slashes only if
            // they are percent-encoded. String.split drops trailing empty pieces: feed/ gives just
            // [feed], length 1, which fails the id checks. An empty remainder gives one empty
            // keyword that matches no branch.
            String[] allArgs = linkToFollow.split("/");

            // Each branch compares this keyword lowercased, but the value itself keeps its
            // original case.
            String functionality = allArgs[0];

            if(functionality.toLowerCase().equals("article")){
                // The article id is passed on as text, with no numeric check.
                String articleId = allArgs.length > 1 ? allArgs[1] : null;
                if(allArgs.length > 1 && allArgs[1] != null){
                    ArticleActivity.startForArticleId(articleId);
                    return;
                }
            }
            else if(functionality.toLowerCase().equals("createpostheader")){
                // coreId is optional and added as a String extra without validation. This branch
                // has no return, but control simply reaches the end of the method, with the same
                // effect.
                Intent pedIntent = new Intent(BaseApplication.getAppContext(), CreatePostHeaderActivity.class);
                if(allArgs.length > 1){
                    pedIntent.putExtra("coreId", allArgs[1]);
                }
                pedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getAppContext().startActivity(pedIntent);
            }
            else if(functionality.toLowerCase().equals("conversation")){
                String conversationId = allArgs.length > 1 ? allArgs[1] : null;
                // A non-numeric id falls out of the branch and the link is dropped without a log.
                // The same pattern repeats for each numeric-id branch below.
                if(allArgs.length > 1 && allArgs[1] != null && MyMiscUtil.isNumeric(conversationId)){
                    ConversationActivity.openForConversationId(Integer.parseInt(conversationId));
                    return;
                }
            }
            else if(functionality.toLowerCase().equals("user") || functionality.toLowerCase().equals("event") || functionality.toLowerCase().equals("group") || functionality.toLowerCase().equals("tournament")){
                String coreId = allArgs.length > 1 ? allArgs[1] : null;
                String coreType = allArgs[0];
                if(allArgs.length > 1 && allArgs[1] != null && MyMiscUtil.isNumeric(coreId)){
                    CoreObjectActivity.openForCoreIdAndType(Integer.parseInt(coreId), coreType);
                    return;
                }
            }
            else if(functionality.toLowerCase().equals("postheader")){
                String postHeaderId = allArgs.length > 1 ? allArgs[1] : null;
                if(allArgs.length > 1 && allArgs[1] != null && MyMiscUtil.isNumeric(postHeaderId)){
                    PostHeaderActivity.openForPostId(Integer.parseInt(postHeaderId));
                    return;
                }
            }
            else if(functionality.toLowerCase().equals("feed")){
                String feedId = allArgs.length > 1 ? allArgs[1] : null;
                String sortOrder = "";
                if(allArgs.length > 2){
                    sortOrder = allArgs[2];
                }
                if(allArgs.length > 1 && allArgs[1] != null && MyMiscUtil.isNumeric(feedId)){
                    FeedActivity.openWithParams(Integer.parseInt(feedId),sortOrder,context);
                    return;
                }
            }
            else if(functionality.toLowerCase().equals("feedcontainer")){
                // Same argument shape as feed, opening the container screen instead.
                String feedId = allArgs.length > 1 ? allArgs[1] : null;
                String sortOrder = "";
                if(allArgs.length > 2){
                    sortOrder = allArgs[2];
                }
                if(allArgs.length > 1 && allArgs[1] != null && MyMiscUtil.isNumeric(feedId)){
                    FeedContainerActivity.openWithParams(Integer.parseInt(feedId),sortOrder,context);
                    return;
                }
            }
            else if(functionality.toLowerCase().equals("settings")){
                String moduleId = allArgs.length > 1 ? allArgs[1] : null;
                if(allArgs.length > 1 && allArgs[1] != null && MyMiscUtil.isNumeric(moduleId)){
                    // The module id is numeric-checked like the other ids and opens the settings
                    // screen for that module.
                    SettingsActivity.openWithParams(Integer.parseInt(moduleId),context);
                    return;
                }
            }
            else if(functionality.toLowerCase().equals("notification")){
                String notificationId = allArgs.length > 1 ? allArgs[1] : null;
                if(allArgs.length > 1 && allArgs[1] != null && MyMiscUtil.isNumeric(notificationId)){
                    NotificationActivity.openWithParams(Integer.parseInt(notificationId),context);
                    return;
                }
            }
            else if(functionality.toLowerCase().equals("webview")){
                // Logs the raw split arguments serialized as a JSON array.
                MyLog.quickLog("Args: " + MyJSONWrite.writeAsString(allArgs));
                String urlArgString = allArgs.length > 1 ? allArgs[1] : null;
                HashMap<String,String> urlArgMap = new HashMap();
                // Only the second piece is read, and with none the branch does nothing. It is
                // URL-decoded as UTF-8 and split on &. Example: a%3D1%26b%3Dx%3Dy decodes to
                // a=1&b=x=y and yields a→1 and b→x=y, because split with limit 2 keeps any later =
                // inside the value.
                if(urlArgString != null && !urlArgString.isEmpty()){
                    //Good chance there is url query parameters
                    try{
                        //Break apart params
                        String[] urlParams = java.net.URLDecoder.decode(urlArgString, "UTF-8").split("&");
                        for(String param : urlParams){
                            String[] bothParams = param.split("=",2);
                            // A pair without = gives a one-element array, so bothParams[1] throws.
                            // The catch below logs it and drops the whole link. A repeated key
                            // keeps its last value.
                            urlArgMap.put(bothParams[0],bothParams[1]);
                        }
                        MyLog.quickLog("URLArgMap: " + MyJSONWrite.writeAsString(urlArgMap));
                        // The screen receives all pairs as one JSON object string, not as separate
                        // extras.
                        WebViewActivity.openWithParams(MyJSONWrite.writeAsString(urlArgMap),context);
                        return;
                    }
                    catch(Exception e){
                        //Couldn't break apart for some reason
                        MyLog.quickLog("Exception decoding a URL in MyLinkHelper._goToLink");
                        return;
                    }
                }
            }
            else if (functionality.toLowerCase().equals("qrcode")){
                QRCodeActivity.open(BaseApplication.getAppContext());
                return;
            }
            else if(functionality.toLowerCase().equals("floorplan")){
                String urlArgString = allArgs.length > 1 ? allArgs[1] : null;
                HashMap<String,String> urlArgMap = new HashMap();
                // Same decode-and-split as webview, with the same empty, missing-= and
                // duplicate-key behavior.
                if(urlArgString != null && !urlArgString.isEmpty()){
                    //Good chance there is url query parameters
                    try{
                        //Break apart params
                        String[] urlParams = java.net.URLDecoder.decode(urlArgString, "UTF-8").split("&");
                        for(String param : urlParams){
                            String[] bothParams = param.split("=",2);
                            urlArgMap.put(bothParams[0],bothParams[1]);
                        }
                        // The floor plan screen receives the pairs as a JSON object string.
                        FloorPlanActivity.openWithParams(MyJSONWrite.writeAsString(urlArgMap),context);
                        return;
                    }
                    catch(Exception e){
                        //Couldn't break apart for some reason
                        MyLog.quickLog("Exception decoding a URL in MyLinkHelper._goToLink");
                        return;
                    }
                }
            }
            else if(functionality.toLowerCase().equals("survey")){
                String urlArgString = allArgs.length > 1 ? allArgs[1] : null;
                HashMap<String,String> urlArgMap = new HashMap();
                // Identical query parsing, handed to the survey screen.
                if(urlArgString != null && !urlArgString.isEmpty()){
                    //Good chance there is url query parameters
                    try{
                        //Break apart params
                        String[] urlParams = java.net.URLDecoder.decode(urlArgString, "UTF-8").split("&");
                        for(String param : urlParams){
                            String[] bothParams = param.split("=",2);
                            urlArgMap.put(bothParams[0],bothParams[1]);
                        }
                        SurveyActivity.openWithParams(MyJSONWrite.writeAsString(urlArgMap),context);
                        return;
                    }
                    catch(Exception e){
                        //Couldn't break apart for some reason
                        MyLog.quickLog("Exception decoding a URL in MyLinkHelper._goToLink");
                        return;
                    }
                }
            }
            else if(functionality.toLowerCase().equals("map")){
                String urlArgString = allArgs.length > 1 ? allArgs[1] : null;
                HashMap<String,String> urlArgMap = new HashMap();
                // Identical query parsing, handed to the map screen.
                if(urlArgString != null && !urlArgString.isEmpty()){
                    //Good chance there is url query parameters
                    try{
                        //Break apart params
                        String[] urlParams = java.net.URLDecoder.decode(urlArgString, "UTF-8").split("&");
                        for(String param : urlParams){
                            String[] bothParams = param.split("=",2);
                            urlArgMap.put(bothParams[0],bothParams[1]);
                        }
                        MapActivity.openWithParams(MyJSONWrite.writeAsString(urlArgMap),context);
                        return;
                    }
                    catch(Exception e){
                        //Couldn't break apart for some reason
                        MyLog.quickLog("Exception decoding a URL in MyLinkHelper._goToLink");
                        return;
                    }
                }
            }
            else if(functionality.toLowerCase().equals("landmark")){
                String urlArgString = allArgs.length > 1 ? allArgs[1] : null;
                HashMap<String,String> urlArgMap = new HashMap();
                // Identical query parsing, handed to the landmark screen.
                if(urlArgString != null && !urlArgString.isEmpty()){
                    //Good chance there is url query parameters
                    try{
                        //Break apart params
                        String[] urlParams = java.net.URLDecoder.decode(urlArgString, "UTF-8").split("&");
                        for(String param : urlParams){
                            String[] bothParams = param.split("=",2);
                            urlArgMap.put(bothParams[0],bothParams[1]);
                        }
                        LandmarkActivity.openWithParams(MyJSONWrite.writeAsString(urlArgMap),context);
                        return;
                    }
                    catch(Exception e){
                        //Couldn't break apart for some reason
                        MyLog.quickLog("Exception decoding a URL in MyLinkHelper._goToLink");
                        return;
                    }
                }
            }
            else if(functionality.toLowerCase().equals("userinput")){
                String urlArgString = allArgs.length > 1 ? allArgs[1] : null;
                HashMap<String,String> urlArgMap = new HashMap();
                // Same query parsing, but the pairs feed a user-input record instead of opening a
                // screen.
                if(urlArgString != null && !urlArgString.isEmpty()){
                    //Good chance there is url query parameters
                    try{
                        //Break apart params
                        String[] urlParams = java.net.URLDecoder.decode(urlArgString, "UTF-8").split("&");
                        for(String param : urlParams){
                            String[] bothParams = param.split("=",2);
                            urlArgMap.put(bothParams[0],bothParams[1]);
                        }

                        // uihId is required: if absent, get returns null and Integer.parseInt
                        // throws, which this inner catch logs. arg1 to arg5 default to empty
                        // strings when missing. Either way the block then returns, so the decoding
                        // catch below never sees these errors.
                        try{
                            //Create the user input, then store and commit it
                            UserInputHelper.storeAndCommitUserInput(UserInputHelper.createUserInput(Integer.parseInt(urlArgMap.get("uihId")),
                                    urlArgMap.containsKey("arg1") ? urlArgMap.get("arg1") : "",
                                    urlArgMap.containsKey("arg2") ? urlArgMap.get("arg2") : "",
                                    urlArgMap.containsKey("arg3") ? urlArgMap.get("arg3") : "",
                                    urlArgMap.containsKey("arg4") ? urlArgMap.get("arg4") : "",
                                    urlArgMap.containsKey("arg5") ? urlArgMap.get("arg5") : ""));
                        }
                        catch(Exception e){
                            MyLog.quickLog("Failed to process UserInput link due to exception: " + e.toString());
                        }

                        return;
                    }
                    catch(Exception e){
                        //Couldn't break apart for some reason
                        MyLog.quickLog("Exception decoding a URL in MyLinkHelper._goToLink");
                        return;
                    }
                }
            }
            else if(functionality.toLowerCase().equals("editopenselectsubscriptions")){
                String openSelectId = allArgs.length > 1 ? allArgs[1] : null;
                // Numeric-checked id opens the subscription editor as a standalone screen.
                if(allArgs.length > 1 && allArgs[1] != null && MyMiscUtil.isNumeric(openSelectId)){
                    OpenSelectActivity.openAsStandalone(Integer.parseInt(openSelectId),context);
                    return;
                }
            }
            else if(functionality.toLowerCase().equals("page")){
                String pageId = allArgs.length > 1 ? allArgs[1] : null;
                if(allArgs.length > 1 && allArgs[1] != null && MyMiscUtil.isNumeric(pageId)){
                    // Opens the page screen for the numeric id.
                    PageActivity.openForPageId(Integer.parseInt(pageId));
                    return;
                }
            }
            else if(functionality.toLowerCase().equals("leavecommunity")){
                // Acts immediately without arguments; anything after the keyword is ignored.
                CommunityModel.leaveCommunity();
                return;
            }
            else if(functionality.toLowerCase().equals("logout")){
                // Acts immediately without arguments, like leavecommunity.
                CommunityModel.logout();
                return;
            }
            else if(functionality.toLowerCase().equals("search")){
                // These launcher keywords ignore any arguments and start from the application
                // context.
                SearchActivity.open(BaseApplication.getAppContext());
                return;
            }
            else if(functionality.toLowerCase().equals("qrscanner")){
                QRScannerActivity.open(BaseApplication.getAppContext());
                return;
            }
            else if(functionality.toLowerCase().equals("eventcheckin")){
                String eventId = allArgs.length > 1 ? allArgs[1] : null;
                if(allArgs.length > 1 && allArgs[1] != null && MyMiscUtil.isNumeric(eventId)){
                    // The event id must be numeric. The scanner is started from the application
                    // context, not the helper's context.
                    EventCheckInScannerActivity.openForEvent(BaseApplication.getAppContext(), Integer.parseInt(eventId));
                    return;
                }
            }
            else if(functionality.toLowerCase().equals("module")){
                String nameOfModule = allArgs.length > 1 ? allArgs[1] : null;
                if(nameOfModule != null){
                    HomeActivity.startForModuleId(nameOfModule);
                    return;
                }
            }
            else{
                //Do nothing
                return;
            }

        }
        else{

            if (!linkToFollow.toLowerCase().startsWith("http://")
                    &&
            !linkToFollow.toLowerCase().startsWith("https://")
                    ){
                linkToFollow = "http://" + linkToFollow;
            }

            //Go to an external link in the browser
            linkToFollow = linkToFollow.replaceFirst("(?i)" + "^https", "https"); // make it lowercase
            linkToFollow = linkToFollow.replaceFirst("(?i)" + "^http", "http"); // make it lowercase
            Intent browserLauncher = new Intent(Intent.ACTION_VIEW);
            browserLauncher.setData(Uri.parse(linkToFollow));
            browserLauncher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Uses the helper's own context, so a helper built with an Activity starts the browser
            // from it. NEW_TASK keeps the call valid from the application context too.
            context.startActivity(browserLauncher);
        }

    }

}
