package gg.allabex.app.main.conversation;

import gg.allabex.app.base.BaseObject;

import java.util.Date;
import java.util.HashMap;

/**
 * One input in a conversation. It is created either on this device before sending or by the
 * server. The local-only fields are not part of the server's data.
 */
public class ConversationUserInput extends BaseObject{
    /**
     * Indicates that the ConversationUserInput has not been handed to the network layer (i.e. it is typed but not at least sent)
     */
    public static final int TRANSIT_DEFAULT = 0;

    /**
     * Indicates that the ConversationUserInput has been handed to the network layer (i.e. it is at least sent)
     */
    public static final int TRANSIT_SENT = 1;

    /**
     * Indicates that the ConversationUserInput has been received by the server (i.e. it is sent and response has been successful)
     */
    public static final int TRANSIT_RECEIVED_BY_SERVER = 2;

    /**
     * Indicates that the ConversationUserInput has been received (i.e. it is received and response has been successful)
     */
    public static final int TRANSIT_RECEIVED_BY_OTHER_USER = 3;

    /* User friendly primary key */
    protected int id = 0;

    protected int cvuihId, uId, cvId;

    protected HashMap<String,String> configValues;


    //Local-only fields
    protected Date timestamp;
    /**
     * May be null when the value was never set. getCreatedLocally() reports null as false.
     */
    protected Boolean createdLocally;

    /**
     * In milliseconds. Use getConvertedTimestamp() if the conversationUserInput wasn't created locally
     */
    protected long unixTimeCreated;

    /**
     * In milliseconds
     */
    protected long unixTimeStored;
    protected String sendingUserName;
    protected String sendingUserImage;

    /**
     * Client-side ID
     */
    protected String randomIdString;

    /**
     * Indicates the Transit State, e.g. is this ConversationUserInput currently being sent over the network.
     */
    protected int transitState = TRANSIT_DEFAULT;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCvuihId() {
        return cvuihId;
    }

    public void setCvuihId(int cvuihId) {
        this.cvuihId = cvuihId;
    }

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public int getCvId() {
        return cvId;
    }

    public void setCvId(int cvId) {
        this.cvId = cvId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Never returns null, so callers can unbox the result directly.
     */
    public Boolean getCreatedLocally() {
        if(createdLocally == null)
            return false;
        else
            return createdLocally;
    }

    /**
     * Locally created inputs use the creation time and all others use the stored time. Both are
     * milliseconds, so 60000 gives one minute past the epoch, and an unset 0 gives the epoch
     * itself.
     */
    public Date getConvertedTimestamp(){
        if(getCreatedLocally() != null && getCreatedLocally()){
            return new Date(getUnixTimeCreated());
        }else{
            return new Date(getUnixTimeStored());
        }
    }

    public void setCreatedLocally(Boolean createdLocally) {
        this.createdLocally = createdLocally;
    }

    public long getUnixTimeCreated() {
        return unixTimeCreated;
    }

    public void setUnixTimeCreated(long unixTimeCreated) {
        this.unixTimeCreated = unixTimeCreated;
    }

    public long getUnixTimeStored() {
        return unixTimeStored;
    }

    public void setUnixTimeStored(long unixTimeStored) {
        this.unixTimeStored = unixTimeStored;
    }

    public HashMap<String, String> getConfigValues() {
        return configValues;
    }

    public void setConfigValues(HashMap<String, String> configValues) {
        this.configValues = configValues;
    }

    public String getRandomIdString() {
        return randomIdString;
    }

    public void setRandomIdString(String randomIdString) {
        this.randomIdString = randomIdString;
    }

    public String getSendingUserName() {
        return sendingUserName;
    }

    public void setSendingUserName(String sendingUserName) {
        this.sendingUserName = sendingUserName;
    }

    public String getSendingUserImage() {
        return sendingUserImage;
    }

    public void setSendingUserImage(String sendingUserImage) {
        this.sendingUserImage = sendingUserImage;
    }

    public int getTransitState() {
        return transitState;
    }

    /**
     * Accepts any int. Only the TRANSIT_ constants have a defined meaning.
     */
    public void setTransitState(int transitState) {
        this.transitState = transitState;
    }
}
