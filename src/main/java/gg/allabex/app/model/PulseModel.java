/*
 * Manages pulsing status. Three methods send start, stop and pulse requests and pass the outcome
 * to the caller's callback. Three checks decide from PulseData whether the current user or a
 * CoreObject is pulsing, one method starts PulseService when it is not running, and one reads a
 * pulse's post id. The current user's data comes from MyMemory, and a CoreObject's data comes from
 * CoreObjectModel.getPulseData.
 */
package gg.allabex.app.model;

import android.content.Intent;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.main.base.pulse.PulseData;
import gg.allabex.app.main.base.pulse.PulseService;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrl;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PulseModel {
    /**
     * Sends pulseMessage as the "description" pair to START_PULSING.
     */
    public static void startPulsing(String pulseMessage, final MyRequestCallback myRequestCallback){
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put(
                "description",
                pulseMessage
        );
        myRequestHelper
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.START_PULSING))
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
     * Sends no form pairs; the request carries only the STOP_PULSING URL.
     */
    public static void stopPulsing(final MyRequestCallback myRequestCallback){
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        MyUrl url = MyUrlConfig.getMyURL(MyUrlConfig.STOP_PULSING);
        myRequestHelper
                .setMyUrl(url)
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
     * Same request with no form pairs, sent to the PULSE URL.
     */
    public static void pulse(final MyRequestCallback myRequestCallback){
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        MyUrl url = MyUrlConfig.getMyURL(MyUrlConfig.PULSE);
        myRequestHelper
                .setMyUrl(url)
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
     * Reads whatever PulseData MyMemory holds at the moment, so the answer reflects only locally
     * stored data.
     */
    public static Boolean isCurrentUserPulsing(){
        PulseData pulseData = MyMemory.getCurrentPulseData();
        return isPulseDataPulsing(pulseData);
    }
    /**
     * Pulsing means the data is present, deactivated is zero or less, and the end time has not
     * passed. Example: deactivated 0 with pulseUntil an hour ahead gives true, while deactivated
     * 1, or pulseUntil a minute ago, gives false. An end time exactly equal to now still counts as
     * pulsing.
     */
    public static Boolean isPulseDataPulsing(PulseData pulseData){
        if(pulseData == null){
            return false;
        }
        int deactivated = pulseData.getDeactivated();
        if(deactivated > 0){
            return false;
        }
        Date pulseUntil = pulseData.getPulseUntilDate();
        if(pulseUntil.before(new Date())){
            return false;
        }
        return true;
    }
    /**
     * Checks the "pulse_data" key first, so objects without pulse information return false without
     * calling CoreObjectModel.getPulseData.
     */
    public static Boolean isCoreObjectPulsing(CoreObject coreObject){
        if(coreObject.getCoreOtherDetails() == null){
            return false;
        }
        if(!coreObject.getCoreOtherDetails().containsKey("pulse_data")){
            return false;
        }
        PulseData pulseData = CoreObjectModel.getPulseData(coreObject);
        return isPulseDataPulsing(pulseData);
    }
    /**
     * The service is started only when MyMiscUtil.isServiceRunning reports that it is not running.
     * startService can throw, for example when Android refuses to start a service from the
     * background; such a failure is only logged, and the method returns normally.
     */
    public static void startPulseServiceIfNotAlreadyStarted(){
        if(!MyMiscUtil.isServiceRunning(PulseService.class)){
            try {
                Intent intent = new Intent(BaseApplication.getAppContext(), PulseService.class);
                BaseApplication.getAppContext().startService(intent);
            } catch (Exception e){
                MyLog.quickLog("Failed to start PulseService with exception: "+e.toString());
            }
        }
    }
    /**
     * Any exception while reading, such as one caused by null PulseData, yields -1, so -1 means no
     * readable pulse post id.
     */
    public static int getCoreObjectPulsePostId(CoreObject coreObject){
        try {
            PulseData pulseData = CoreObjectModel.getPulseData(coreObject);
            return pulseData.getPostId();
        } catch (Exception e){
            return -1;
        }
    }
}
