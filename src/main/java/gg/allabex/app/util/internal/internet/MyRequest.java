/*
 * Holds what one back-end call needs: a MyUrl, string form pairs, uploadable parts and the HTTP
 * method, which defaults to POST. addGlobalParams fills the string map with four JSON-encoded
 * entries about the user, the app, the device and the requested response shape. stripGlobalParams
 * later removes three of these entries, so the remaining pairs can describe the request in the
 * response cache. toKey joins the URL and the pairs into one string.
 */
package gg.allabex.app.util.internal.internet;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.UserAuth;
import gg.allabex.app.main.location.LocationModel;
import gg.allabex.app.main.location.MyLocation;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.TimeZoneModel;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Describes a request sent from the user to the back-end
 */
public class MyRequest {
    private MyUrl myUrl;
    private Map<String, String> postPairs;
    private Map<String, MyUploadableObject> postUploadableObjectPairs;
    /**
     * HttpUtil appends form parts only when this equals "POST" exactly, so a lower-case "post"
     * sends none.
     */
    private String method = "POST";

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * Takes the global params out of the postpairs
     */
    public void stripGlobalParams() {
        // Expects postPairs to be non-null, as addGlobalParams leaves it; responseConfigJson is
        // not removed, so it stays in the pairs and in the output of toKey.
        this.postPairs.remove("userAuthJson");
        this.postPairs.remove("appDetailJson");
        this.postPairs.remove("otherDetailJson");
    }

    /**
     * Appends the necessary parameters onto the postPairs Map object that have to be on each post
     * Such as UserAuth, AppDetail, OtherDetailJson + Response config
     */
    public void addGlobalParams() {
        // Creates the map if it is missing; on a second call, put replaces the same four keys, so
        // entries are never duplicated.
        if(this.postPairs == null) {
            this.postPairs = new HashMap<String, String>();
        }

        // USER AUTH
        JSONObject userAuthObj = new JSONObject();
        try {
            String userIdStr = "";
            String authKeyStr = "";
            // With no stored UserAuth, both fields are sent as empty strings rather than left out.
            UserAuth userAuth = MyMemory.getUserAuth();
            if(userAuth != null) {
                userIdStr = Integer.toString(userAuth.getUserId());
                authKeyStr = userAuth.getAuthKey();
            }
            userAuthObj.put("us_u_id", userIdStr);
            userAuthObj.put("us_auth_key", authKeyStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each block puts its JSON even after an exception, so a failure partway through sends
        // only the fields set before it.
        this.postPairs.put("userAuthJson", userAuthObj.toString());

        // APP DETAIL JSON
        JSONObject appDetailObj = new JSONObject();
        try {
            PackageInfo pInfo = BaseApplication.getAppContext().getPackageManager().getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0);
            appDetailObj.put("ah_id", BaseApplication.getAppContext().getResources().getString(R.string.ah_id));
            appDetailObj.put("ad_arg1", pInfo.packageName);
            appDetailObj.put("ad_arg2", pInfo.versionName);
            appDetailObj.put("ad_arg3", pInfo.versionCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.postPairs.put("appDetailJson", appDetailObj.toString());

        // OTHER DETAIL JSON
        JSONObject otherDetailObj = new JSONObject();
        try {
            WifiManager wm = (WifiManager)BaseApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ip = wm.getConnectionInfo().getIpAddress();

            // THE WIFI IP IS STORED LITTLE-ENDIAN
            String ipString = String.format("%d.%d.%d.%d", (ip & 0xff),(ip >> 8 & 0xff),(ip >> 16 & 0xff),(ip >> 24 & 0xff));

            otherDetailObj.put("fcm_token", MyMemory.getFcmRegistrationToken());
            otherDetailObj.put("ip", ipString);
            // nanotime differs on every call; because toKey prints postPairs, stripping
            // otherDetailJson keeps this value out of the key.
            otherDetailObj.put("nanotime", System.nanoTime());
            otherDetailObj.put("device", Build.MANUFACTURER + " " + Build.PRODUCT + " " + Build.MODEL);
            otherDetailObj.put("device_id", MyMemory.getDeviceId());
            otherDetailObj.put("community_id", CurrentCommunityModel.getCurrentCommunityId());
            otherDetailObj.put("community_version_id", MyMemory._getCommunityVersion());
            otherDetailObj.put("os", "android_" + MyMiscUtil.getAndroidVersion());

            // Nested so that a time-zone failure drops only time_zone_offset and does not skip the
            // location fields below.
            try {
                otherDetailObj.put("time_zone_offset", TimeZoneModel.getOffset());
            }
            catch(Exception e) {} // ignored

            HashMap<String, Object> locationAndSource = LocationModel.getLastKnownLocationAndSource();

            // Anything other than a MyLocation, including null, sends lat and long as 0 while
            // still sending the reported source.
            if(locationAndSource.get("location") instanceof MyLocation)  {
                MyLocation myLocation = (MyLocation)locationAndSource.get("location");
                otherDetailObj.put("lat", myLocation.getLatitude());
                otherDetailObj.put("long", myLocation.getLongitude());
                otherDetailObj.put("location_source", locationAndSource.get("source"));
            }
            else {
                otherDetailObj.put("lat", 0);
                otherDetailObj.put("long", 0);
                otherDetailObj.put("location_source", locationAndSource.get("source"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.postPairs.put("otherDetailJson", otherDetailObj.toString());

        // RESPONSE CONFIG
        JSONObject responseConfigObj = new JSONObject();
        try {
            responseConfigObj.put("includeGlobalResponse", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is the only entry that survives stripGlobalParams; HttpUtil splits every body into
        // a global part and a main part.
        this.postPairs.put("responseConfigJson", responseConfigObj.toString());

    }

    public MyUrl getMyUrl() {
        return myUrl;
    }

    public void setMyUrl(MyUrl myUrl) {
        this.myUrl = myUrl;
    }

    public Map<String, String> getPostPairs() {
        return postPairs;
    }

    public void setPostPairs(Map<String, String> postPairs) {
        this.postPairs = postPairs;
    }

    public Map<String, MyUploadableObject> getPostUploadableObjectPairs() {
        return postUploadableObjectPairs;
    }

    public void setPostUploadableObjectPairs(Map<String, MyUploadableObject> postUploadableObjectPairs) {
        this.postUploadableObjectPairs = postUploadableObjectPairs;
    }

    /**
     * Returns an appropriate key for this when storing in the response cache
     */
    public String toKey() {
        // Uploadables add nothing to the key, so two requests that differ only in files give the
        // same string. For example, url u with pairs {a=1} gives u{a=1}, and null pairs give just
        // the URL.
        String postPairsAll = "";
        if(this.postPairs == null) {
            postPairsAll = "";
        }
        else {
            postPairsAll = this.postPairs.toString();
        }

        String uploadablesAll = "";

        return this.myUrl.getUrl() + postPairsAll + uploadablesAll;

    }

}
