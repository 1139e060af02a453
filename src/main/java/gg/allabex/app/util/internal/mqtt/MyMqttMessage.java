package gg.allabex.app.util.internal.mqtt;

import gg.allabex.app.base.BaseObject;

/**
 * Envelope of every MQTT payload. It is sent as Gson JSON (field names) and read back with
 * Jackson (getter/setter names), so both give
 * {"clientId","messageType","message","shouldSendingClientReceive"}.
 */
public class MyMqttMessage extends BaseObject {

    protected String clientId;
    /**
     * 1 = conversation user inputs, 2 = conversation, 3 = updated badges.
     */
    protected int messageType;
    /**
     * JSON text of the content, parsed according to messageType.
     */
    protected String message;
    /**
     * When false, the client whose id equals clientId drops the message on receipt.
     */
    protected boolean shouldSendingClientReceive;

    /**
     * For Jackson.
     */
    public MyMqttMessage() {
    }

    public MyMqttMessage(String clientId, int messageType, String message, boolean shouldSendingClientReceive) {
        this.clientId = clientId;
        this.messageType = messageType;
        this.message = message;
        this.shouldSendingClientReceive = shouldSendingClientReceive;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getShouldSendingClientReceive() {
        return shouldSendingClientReceive;
    }

    public void setShouldSendingClientReceive(boolean shouldSendingClientReceive) {
        this.shouldSendingClientReceive = shouldSendingClientReceive;
    }
}
