package gg.allabex.app.core.core;

import gg.allabex.app.base.BaseObject;

/**
 * Credentials of the signed-in user. userId and authKey sign every request (us_u_id,
 * us_auth_key); id is the MQTT user name, userId the MQTT client id and authKey the MQTT
 * password. fcmToken is the messaging token last accepted by the server.
 */
public class UserAuth extends BaseObject {

    protected int id;
    protected int userId;
    protected String authKey;
    protected String fcmToken;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
