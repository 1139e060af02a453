package gg.allabex.app.base;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.multidex.MultiDex;

import com.evernote.android.job.JobManager;

import gg.allabex.app.core.post.PostHeader;
import gg.allabex.app.main.conversation.Conversation;
import gg.allabex.app.main.location.LocationModel;
import gg.allabex.app.model.PulseModel;
import gg.allabex.app.util.internal.MyApplicationLifecycleManager;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.MyJobCreator;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.mqtt.MyMqttConnectionCallback;
import gg.allabex.app.util.internal.mqtt.MyMqttModel;
import gg.allabex.app.util.internal.mqtt.MyMqttService;
import gg.allabex.app.util.internal.mqtt.MyMqttServiceBindCallback;
import gg.allabex.app.util.internal.mqtt.MyServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Process-wide state: app context, current activity, visible fragments, a runtime key/value store
 * and the MQTT service binding. The static fields live until the process dies.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static Context context;

    private static HashMap<String, Object> runTimeVariableHelper = new HashMap<>();

    private static boolean baseActivityVisible;
    private static BaseActivity currentActivity = null; //track current activity, some callers need to know it
    public static ArrayList<BaseFragment> currentFragments = new ArrayList<>();
    private static String landmarkContainerString = "";

    private PostHeader updatedPostHeader = null;

    private ArrayList<Conversation> conversations = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before anything else in onCreate, because getAppContext() is used a few lines below.
        BaseApplication.instance = this;
        BaseApplication.context = getApplicationContext();

        registerActivityLifecycleCallbacks(new MyApplicationLifecycleManager());

        //Init JobManager interface
        JobManager.create(this).addJobCreator(new MyJobCreator());

        //create static values
        MyMemory.init();
        // Any location kept from an earlier run is discarded at process start.
        MyMemory.clearLastKnownLocation();

        //force heartbeat broadcasts for both Google messaging services
        getAppContext().sendBroadcast(new Intent("com.google.android.intent.action.GTALK_HEARTBEAT"));
        getAppContext().sendBroadcast(new Intent("com.google.android.intent.action.MCS_HEARTBEAT"));

        //preemptively get a connected MQTT client so the service can be bound
        MyMqttModel.getConnectedClientInstance(this, new MyMqttConnectionCallback() {
            // Both callbacks are intentionally empty. The call is made only so a connected client
            // exists for the service binding.
            public void onConnected(MqttAsyncClient client) {
                //do nothing, this is JUST to return the connected instance so that we can bind the service
            }

            public void onConnectionFailed(Throwable t) {
                //do nothing, also has no impact on us
            }
        });

        //setup pulse services once base application is created
        if (PulseModel.isCurrentUserPulsing())
            PulseModel.startPulseServiceIfNotAlreadyStarted();

        //setup eventbus inside base application
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, hence the guard.
            EventBus.getDefault().register(this);
        }
    }

    //standard convenience callers ---------------------------------------------------------------------------
    public static Context getAppContext() {
        // Null until onCreate has run.
        return BaseApplication.context;
    }

    public static BaseApplication getInstance() {
        return BaseApplication.instance;
    }

    @Subscribe
    public void onEvent(MyEvent event) {
        // Both event ids lead to the same location request.
        if (event.getEventId() == MyEvent.KEY_EVENT_COARSE_PERMISSION_UPDATE) {
            LocationModel.requestLocationUpdate(); //coarse location permission changed --> request location
        }

        if (event.getEventId() == MyEvent.KEY_EVENT_REQUEST_LOCATION_UPDATE) {
            LocationModel.requestLocationUpdate(); //a location update was requested through an event
        }
    }

    //runtime variable storage/access -----------------------------------------------------------------------------
    public static void addToRunTimeStore(String key, Object data) {
        // A plain static HashMap: not synchronized, a repeated key overwrites, and null values are
        // accepted.
        runTimeVariableHelper.put(key, data);
    }

    public static Object getFromRunTimeStore(String key) {
        // Returns null both for a missing key and for a key stored with null.
        if (runTimeVariableHelper.containsKey(key))
            return runTimeVariableHelper.get(key);
        else
            return null;
    }

    //misc base activity visibility logic ---------------------------------------------------------------------------
    public static void baseActivityResumed() {
        // A single flag, not a counter. BaseActivity sets it in onResume and clears it in onPause.
        BaseApplication.baseActivityVisible = true;
    }

    public static void baseActivityPaused() {
        BaseApplication.baseActivityVisible = false;
    }

    public static boolean isBaseActivityVisible() {
        return BaseApplication.baseActivityVisible;
    }

    //--------------------------------------------------------------- CURRENT ACTIVITY --------------------------
    public static BaseActivity getCurrentActivity() {
        // Null after the current activity pauses or is destroyed, until another one resumes.
        return BaseApplication.currentActivity;
    }

    public static void setCurrentActivity(BaseActivity baseActivity) {
        BaseApplication.currentActivity = baseActivity;
    }

    //--------------------------------------------------------------- CURRENT FRAGMENTS --------------------------
    public static ArrayList<BaseFragment> getCurrentFragments() {
        // Returns the live list, not a copy.
        return BaseApplication.currentFragments;
    }

    //fragments add themselves in onStart and remove themselves in onStop
    //show/hide transactions are handled through onHiddenChanged
    public static void addCurrentFragment(BaseFragment f) {
        // The contains check keeps each fragment at most once, since both onStart and
        // onHiddenChanged(false) add it.
        if (!BaseApplication.currentFragments.contains(f))
            BaseApplication.currentFragments.add(f);
    }

    public static void removeCurrentFragment(BaseFragment f) {
        if (BaseApplication.currentFragments.contains(f))
            BaseApplication.currentFragments.remove(f);
    }

    //--------------------------------------------------------------- MISC APP CONTEXT --------------------------
    public static String getLandmarkContainerString() {
        // Starts as an empty string.
        return BaseApplication.landmarkContainerString;
    }

    public static void setLandmarkContainerString(String landmarkContainerString) {
        BaseApplication.landmarkContainerString = landmarkContainerString;
    }

    //--------------------------------------------------------------- POST HEADER UPDATE CONTEXT --------------------------
    public PostHeader getUpdatedPostHeader() {
        return this.updatedPostHeader;
    }

    public void setUpdatedPostHeader(PostHeader updatedPostHeader) {
        this.updatedPostHeader = updatedPostHeader;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Conversation> getConversations() {
        return conversations;
    }

    public void setConversations(ArrayList<Conversation> conversations) {
        this.conversations = conversations;
    }





//MQTT binding ------------------------------------------------------------------------------------------------

    //mqtt service helpers
    private static MyMqttService myMqttService; //since we are binding this service ONLY from here, contain the "global" instance

    //invoked once service has been bound in onServiceConnected
    MyMqttServiceBindCallback myMqttServiceBindCallback = null;
    /**
     * The pending bind callback fires once and is then cleared, so a later reconnect does not call
     * it again.
     */
    private ServiceConnection mqttConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            myMqttService = ((MyMqttService.MyMqttServiceBinder) binder).getService();
            if (myMqttServiceBindCallback != null) {
                myMqttServiceBindCallback.onServiceBinded(myMqttService);
                myMqttServiceBindCallback = null; //clear callback
            }
        }

        // Reset to null so the next bindMqttService call binds again.
        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been unexpectedly disconnected
            setMyMqttService(null);
        }
    };

    /**
     * Starts the service only if it is not already running. A failure is logged and swallowed.
     */
    public void startMqttService() {
        //first check if the service is running, otherwise start it
        if (!MyServiceHelper.isServiceRunning(MyMqttService.class)) {
            try {
                Intent intent = new Intent(this, MyMqttService.class);
                startService(intent);
            }
            catch(Exception e) {
                MyLog.quickLog("Failed to start MQTTService with exception: " + e.toString());
            }
        }
    }

    public void bindMqttService() {
        if (getMyMqttService() == null) {
            // Binds only while no service reference is held. BIND_AUTO_CREATE creates the service
            // if needed.
            bindService(new Intent(this, MyMqttService.class), mqttConnection, Context.BIND_AUTO_CREATE);
        }
    }

    void doUnbindService() {
        // Unbinding a connection that is not bound throws IllegalArgumentException.
        unbindService(mqttConnection);
    }

    public static void setMyMqttService(MyMqttService service) {
        myMqttService = service;
    }

    public static MyMqttService getMyMqttService() {
        return myMqttService;
    }

    public MyMqttServiceBindCallback getMyMqttServiceBindCallback() {
        return myMqttServiceBindCallback;
    }

    public void setMyMqttServiceBindCallback(MyMqttServiceBindCallback myMqttServiceBindCallback) {
        this.myMqttServiceBindCallback = myMqttServiceBindCallback;
    }

}
