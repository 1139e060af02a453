/*
 * Realm record of one subscribed MQTT topic, keyed by the topic string so each topic is stored at
 * most once.
 */
package gg.allabex.app.util.internal.mqtt;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class MyMqttSubscription extends RealmObject {
    @PrimaryKey
    private String topic;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
