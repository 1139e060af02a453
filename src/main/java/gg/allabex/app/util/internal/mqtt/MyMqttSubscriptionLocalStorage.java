package gg.allabex.app.util.internal.mqtt;

import gg.allabex.app.util.internal.MyRealmHelper;

import io.realm.Realm;

/**
 * Remembers in Realm (one MyMqttSubscription row per topic) which topics this client has
 * subscribed to, so a topic is subscribed only once.
 */
public class MyMqttSubscriptionLocalStorage {

    /**
     * Adds the topic, or leaves the existing row for it (topic is the primary key).
     */
    public static void storeSubscription(final String topic) {
        MyRealmHelper.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MyMqttSubscription myMqttSubscription = new MyMqttSubscription();
                myMqttSubscription.setTopic(topic);
                realm.copyToRealmOrUpdate(myMqttSubscription);
            }
        });
    }

    public static boolean doesSubscriptionExist(String topic) {
        return !MyRealmHelper.getRealm().where(MyMqttSubscription.class)
                .equalTo("topic", topic)
                .findAll()
                .isEmpty();
    }

    /**
     * Forgets every stored topic that starts with the prefix, e.g. "wya/core/". Nothing is
     * unsubscribed at the broker.
     */
    public static void clearSubscriptionsWithPrefix(final String prefix) {
        MyRealmHelper.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(MyMqttSubscription.class)
                        .beginsWith("topic", prefix)
                        .findAll()
                        .clear();
            }
        });
    }
}
