package gg.allabex.app;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;

import backend.Backend;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.mqtt.MyMqttService;

import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's BaseApplication as the host runs it: binding MyMqttService hands back a real
 * instance's binder, created as Android's BIND_AUTO_CREATE would (Robolectric binds to nothing
 * by itself). Named in robolectric.properties.
 */
public class HostApplication extends BaseApplication {
    private ServiceController<MyMqttService> mqtt;
    private int startId;

    @Override
    public void onCreate() {
        // The previous test's app ends here as its process would: its broker session closes.
        if (getMyMqttService() != null) {
            getMyMqttService().onDestroy();
            setMyMqttService(null);
        }
        try { // and with its process goes its count of started activities (a static, kept by the test JVM)
            java.lang.reflect.Field started = gg.allabex.app.util.internal.MyApplicationLifecycleManager.class.getDeclaredField("startedActivities");
            started.setAccessible(true);
            started.setInt(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(this, MyMqttService.class);
        mqtt = Robolectric.buildService(MyMqttService.class, intent);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, MyMqttService.class), mqtt.get().onBind(intent));
        AppDriver.controllers.clear();
        AppDriver.startServers();
        try {
            Backend.reset(); // each app start meets the seed data afresh
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        mqtt.create().startCommand(0, 1);
    }

    /** Runs a started MyMqttService's onStartCommand on the main thread, as Android does. */
    @Override
    public ComponentName startService(Intent service) {
        ComponentName name = super.startService(service);
        if (service.getComponent() != null && service.getComponent().getClassName().equals(MyMqttService.class.getName())) {
            new Handler(getMainLooper()).post(() -> mqtt.startCommand(0, ++startId));
        }
        return name;
    }
}
