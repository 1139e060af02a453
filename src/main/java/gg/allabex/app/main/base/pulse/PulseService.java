/*
 * A foreground service that keeps reporting the current user's pulse while one is active.
 * onStartCommand shows an ongoing notification built from the cached PulseData and calls
 * pulseIfNecessary. That method sends one pulse and schedules itself on a Handler after the lesser
 * of 15 minutes and the time left before the pulse's end date. The loop ends when the user stops
 * pulsing, location permission is lost, or the cached data or end date is missing; stopPulsing
 * then tells the server, clears the cache and redraws the drawer button. onDestroy cancels any
 * pending run.
 */
package gg.allabex.app.main.base.pulse;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.home.DrawerHomeActivity;
import gg.allabex.app.main.home.HomeActivity;
import gg.allabex.app.model.PulseModel;
import gg.allabex.app.util.internal.MyApplicationLifecycleManager;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MySwitches;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PulseService extends Service {
    /**
     * 15 minutes gives 900 seconds, which is both the default spacing and the upper limit on it.
     */
    int pulsingIntervalInMinutes = 15;
    int millisecondsInASecond = 1000;
    /**
     * -1 turns the override off; any other value replaces 900 as the upper limit on the spacing,
     * in seconds.
     */
    int secondsBetweenPulsesForTesting = -1;
    /**
     * Created when the service is constructed, so it uses that thread's looper, and the scheduled
     * pulses run on that thread.
     */
    Handler repeatingHandler = new Handler();
    /**
     * startForeground rejects an id of 0, so this must stay nonzero.
     */
    int ONGOING_NOTIFICATION_ID = 1;

    private void pulseIfNecessary() {
        if(PulseModel.isCurrentUserPulsing()) {
            // Losing the permission in the middle of a pulse ends the pulse on the server as well,
            // not just here.
            if (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                MyLog.quickLog("Insufficient permissions to pulse.");
                stopPulsing();
            } else {
                // Fire and forget: both results are ignored, and the next run is scheduled without
                // waiting for this request to finish.
                PulseModel.pulse(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse response, IOException e) {
                    }

                    @Override
                    public void onSuccess(MyResponse response, String responseBody) {
                    }
                });

                PulseData pulseData = MyMemory.getCurrentPulseData();
                // Missing data stops only the service; unlike stopPulsing, nothing is sent to the
                // server.
                if(pulseData == null) {
                    stopSelf();
                    return;
                }
                Date pulsingUntil = pulseData.getPulseUntilDate();
                if(pulsingUntil == null) {
                    stopSelf();
                    return;
                }

                // Seconds left until the pulse expires; the next pulse never goes past that.
                long difference = (pulsingUntil.getTime() - new Date().getTime()) / millisecondsInASecond;
                // Example: an end date 10 minutes away gives a difference of 600, so min(600, 900)
                // schedules the next run for 600 seconds. An end date already past gives a value
                // of zero or less, and the Handler runs that without delay.
                scheduleNext(secondsBetweenPulsesForTesting != -1 ?
                        Math.min(secondsBetweenPulsesForTesting, difference) :
                        Math.min(difference, pulsingIntervalInMinutes * 60));
            }
        } else {
            stopPulsing();
        }
    }

    /**
     * Clears the cache and redraws right away without waiting for the server, then does both again
     * on success; a failure is silent. The redraw reaches only the drawer's pulse button, and only
     * when the app is in the foreground on a DrawerHomeActivity. stopSelf runs at once, even
     * though the request callback may arrive later.
     */
    protected void stopPulsing() {
        PulseModel.stopPulsing(new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException e) {
            }

            @Override
            public void onSuccess(MyResponse response, String responseBody) {
                MyMemory.setCurrentPulseData(null);
                if(MyApplicationLifecycleManager.isAppInForeground() && BaseApplication.getCurrentActivity() instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) BaseApplication.getCurrentActivity();
                    if(homeActivity instanceof DrawerHomeActivity) {
                        DrawerHomeActivity drawerHomeActivity = (DrawerHomeActivity) homeActivity;
                        if(drawerHomeActivity.navigationDrawerFragment != null && drawerHomeActivity.navigationDrawerFragment.pbv_main != null) {
                            drawerHomeActivity.navigationDrawerFragment.pbv_main.redraw();
                        }
                    }
                }
            }
        });

        MyMemory.setCurrentPulseData(null);
        if(MyApplicationLifecycleManager.isAppInForeground() && BaseApplication.getCurrentActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) BaseApplication.getCurrentActivity();
            if(homeActivity instanceof DrawerHomeActivity) {
                DrawerHomeActivity drawerHomeActivity = (DrawerHomeActivity) homeActivity;
                if(drawerHomeActivity.navigationDrawerFragment != null && drawerHomeActivity.navigationDrawerFragment.pbv_main != null) {
                    drawerHomeActivity.navigationDrawerFragment.pbv_main.redraw();
                }
            }
        }

        stopSelf();
    }

    private void scheduleNext(long pSecondsBetweenPulses) {
        // -1 means the default of 900 seconds. The delay is converted to milliseconds for
        // postDelayed, so 600 becomes 600000.
        long secondsBetweenPulses = pSecondsBetweenPulses == -1 ? pulsingIntervalInMinutes * 60 : pSecondsBetweenPulses;
        repeatingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pulseIfNecessary();
            }
        }, secondsBetweenPulses * millisecondsInASecond);
    }

    /**
     * A "default" title becomes, for 7 March at 14:05, "Pulsing until 03/07 at 2:05 PM", or is
     * left empty when there is no end date. A "default" text becomes the pulse description, or "No
     * Description" when it is null or empty. Any other configured string is used as written.
     */
    public Notification getPulsingForegroundNotification() {
        String title = MyCommunityConfig.getString(R.string.core_cosmetic_pulse_foreground_notification_content_title);
        if(title.equals("default")) {
            if(MyMemory.getCurrentPulseData() != null && MyMemory.getCurrentPulseData().getPulseUntilDate() != null) {
                title = "Pulsing until " + new SimpleDateFormat("MM/dd 'at' h:mm a").format(MyMemory.getCurrentPulseData().getPulseUntilDate());
            }
            else {
                title = "";
            }
        }

        String text = MyCommunityConfig.getString(R.string.core_cosmetic_pulse_foreground_notification_content_text);
        if(text.equals("default")) {
            text = "";
            if (MyMemory.getCurrentPulseData() != null) {
                text = MyMemory.getCurrentPulseData().getDescription();
            }

            if (text == null || text.isEmpty()) {
                text = "No Description";
            }
        }


        Intent notificationIntent = new Intent(this, HomeActivity.class);
        // Tapping the notification opens HomeActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_info_outline_white_36dp)
                .setContentIntent(pendingIntent);

        // Notification.Builder.setColor exists only from API 21.
        if(MyMiscUtil.getAndroidVersion() >= 21) {
            builder.setColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
        }
        return builder.build();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With the switch off, the service neither goes to the foreground nor stops itself, and
        // returns the base class result.
        if(!MySwitches.pulseServiceEnabled) {
            return super.onStartCommand(intent, flags, startId);
        }

        if(MyMemory.getCommunity() == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        // The service goes to the foreground before the first pulse. The notification is built
        // here, so it reflects the pulse data as it was when this start command ran.
        startForeground(ONGOING_NOTIFICATION_ID, getPulsingForegroundNotification());
        pulseIfNecessary();

        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // never read here, so a restart with a null intent takes the same path.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removes pending pulse runnables so that no pulse runs after the service is destroyed.
        repeatingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
