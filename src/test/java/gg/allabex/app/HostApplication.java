package gg.allabex.app;

import android.app.ActivityManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.SystemClock;

import backend.Backend;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.mqtt.MyMqttService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's BaseApplication as the host runs it: binding MyMqttService hands back a real
 * instance's binder, created as Android's BIND_AUTO_CREATE would (Robolectric binds to nothing
 * by itself); each service the app starts runs (created once, each start handed to its
 * onStartCommand on the main thread) and is listed among the ActivityManager's running services
 * until it stops, and the jobs it schedules run as Android's JobScheduler runs them. Named in
 * robolectric.properties.
 */
public class HostApplication extends BaseApplication {
    /** The app's running services by class name, as Android keeps one instance of each. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** When each scheduled job was scheduled (the check before it saw it) or last run, in elapsed real time. */
    private final Map<Integer, Long> jobTimes = new HashMap<>();
    private long lastJobCheck;
    private int startId;

    @Override
    public void onCreate() {
        // The previous test's app ends here as its process would: its broker session closes.
        if (getMyMqttService() != null) {
            getMyMqttService().onDestroy();
            setMyMqttService(null);
        }
        try { // and with its process go its count of started activities and its job manager (statics, kept by the test JVM)
            java.lang.reflect.Field started = gg.allabex.app.util.internal.MyApplicationLifecycleManager.class.getDeclaredField("startedActivities");
            started.setAccessible(true);
            started.setInt(null, 0);
            java.lang.reflect.Field jobManager = com.evernote.android.job.JobManager.class.getDeclaredField("instance");
            jobManager.setAccessible(true);
            jobManager.set(null, null);
            for (com.evernote.android.job.JobApi api : com.evernote.android.job.JobApi.values()) {
                api.invalidateCachedProxy(); // (each holds the previous app's JobScheduler)
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(this, MyMqttService.class);
        ServiceController<MyMqttService> mqtt = Robolectric.buildService(MyMqttService.class, intent);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, MyMqttService.class), mqtt.get().onBind(intent));
        AppDriver.controllers.clear();
        AppDriver.startServers();
        try {
            Backend.reset(); // each app start meets the seed data afresh
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        listRunning(); // (none yet: this app's services start below)
        super.onCreate();
        services.put(MyMqttService.class.getName(), mqtt); // (before its creation idles the looper: a start queued by the app finds this instance)
        mqtt.create();
        listRunning();
        mqtt.startCommand(0, ++startId);
        Looper.myQueue().addIdleHandler(() -> {
            endSelfStopped();
            return true;
        });
        runDueJobs();
    }

    /** Destroys each service that stopped itself, as Android does once its last start is handled (MyMqttService stays bound). */
    private void endSelfStopped() {
        for (String name : new ArrayList<>(services.keySet())) {
            if (!name.equals(MyMqttService.class.getName()) && shadowOf(services.get(name).get()).isStoppedBySelf()) {
                services.remove(name).destroy();
                listRunning();
            }
        }
    }

    /** Lists the running services in the ActivityManager's running services, as Android does. */
    private void listRunning() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(this, name);
            info.started = true;
            running.add(info);
        }
        shadowOf(getSystemService(ActivityManager.class)).setServices(running);
    }

    /** Runs each started service of the app's manifest: its onStartCommand on the main thread, as Android does. */
    @Override
    public ComponentName startService(Intent service) {
        ComponentName name = super.startService(service);
        ResolveInfo info = getPackageManager().resolveService(service, 0);
        if (info != null) {
            new Handler(getMainLooper()).post(() -> running(info.serviceInfo.name).withIntent(service).startCommand(0, ++startId));
        }
        return name;
    }

    /** The service's running instance; a new one (created) where none runs or the last stopped itself. */
    private ServiceController<? extends Service> running(String name) {
        ServiceController<? extends Service> service = services.get(name);
        if (service != null && !name.equals(MyMqttService.class.getName()) && shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            service = null;
        }
        if (service == null) {
            try {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, service);
            listRunning();
        }
        return service;
    }

    /** The running instance of this service of the app's, or null where none runs. */
    public <T extends Service> T service(Class<T> c) {
        ServiceController<? extends Service> service = services.get(c.getName());
        return service == null ? null : c.cast(service.get());
    }

    @Override
    public boolean stopService(Intent service) {
        ResolveInfo info = getPackageManager().resolveService(service, 0);
        ServiceController<? extends Service> running = info == null ? null : services.remove(info.serviceInfo.name);
        if (running != null) {
            listRunning();
            new Handler(getMainLooper()).post(running::destroy);
        }
        return super.stopService(service);
    }

    /**
     * Every minute of the main looper's clock, runs each scheduled job whose delay (or, for a
     * periodic one, its period) has passed since it was scheduled or last run, as Android's
     * JobScheduler does: its JobService's onStartJob; a job that is not periodic runs once.
     */
    private void runDueJobs() {
        JobScheduler scheduler = getSystemService(JobScheduler.class);
        long now = SystemClock.elapsedRealtime();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            Class<?> service;
            try {
                service = Class.forName(job.getService().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            long since = jobTimes.computeIfAbsent(job.getId(), id -> lastJobCheck);
            // (work enqueued for a JobIntentService, android-job's JobRescheduleService, is left pending)
            if (JobService.class.isAssignableFrom(service) && now - since >= (job.isPeriodic() ? job.getIntervalMillis() : job.getMinLatencyMillis())) {
                jobTimes.put(job.getId(), now);
                if (!job.isPeriodic()) {
                    scheduler.cancel(job.getId());
                    jobTimes.remove(job.getId());
                }
                try {
                    JobService running = (JobService) Robolectric.buildService(service.asSubclass(Service.class)).create().get();
                    running.onStartJob(JobParameters.class.getConstructor(IBinder.class, String.class, int.class, PersistableBundle.class, Bundle.class,
                            ClipData.class, int.class, boolean.class, boolean.class, boolean.class, Uri[].class, String[].class, Network.class).newInstance(
                            null, null, job.getId(), job.getExtras(), job.getTransientExtras(), null, 0, false, false, false, null, null, null));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        lastJobCheck = now;
        new Handler(getMainLooper()).postDelayed(this::runDueJobs, 60_000);
    }
}
