package gg.allabex.app;

import android.content.ComponentName;
import android.content.Intent;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.mqtt.MyMqttService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's BaseApplication as the host runs it: binding MyMqttService hands back a real
 * instance's binder, created as Android's BIND_AUTO_CREATE would (Robolectric binds to nothing
 * by itself). Named in robolectric.properties.
 */
public class HostApplication extends BaseApplication {
    @Override
    public void onCreate() {
        Intent intent = new Intent(this, MyMqttService.class);
        ServiceController<MyMqttService> mqtt = Robolectric.buildService(MyMqttService.class, intent);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, MyMqttService.class), mqtt.get().onBind(intent));
        AppDriver.startServers();
        super.onCreate();
        mqtt.create().startCommand(0, 1);
    }
}
