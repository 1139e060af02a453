/*
 * Holds one pulse as parsed by Jackson from the start-pulse response. PulseButtonView caches it
 * through MyMemory, and PulseService reads its end date to time pulses and fills the notification
 * from its end date and description. Each field has a plain getter and setter for binding.
 */
package gg.allabex.app.main.base.pulse;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import gg.allabex.app.util.external.UnixTimestampDeserializer;

import java.util.Date;

public class PulseData {

    protected int psId;
    protected int deactivated;

    /**
     * Both pulse dates go through UnixTimestampDeserializer instead of Jackson's default Date
     * handling.
     */
    @JsonDeserialize(using = UnixTimestampDeserializer.class)
    protected Date mostRecentPulseDate;

    @JsonDeserialize(using = UnixTimestampDeserializer.class)
    protected Date pulseUntilDate;
    protected String description;
    /**
     * This field has no custom deserializer, so Jackson's default Date handling applies to it.
     */
    protected Date timestamp;
    protected int postId;

    public int getPsId() {
        return psId;
    }

    public void setPsId(int psId) {
        this.psId = psId;
    }

    public int getDeactivated() {
        return deactivated;
    }

    public void setDeactivated(int deactivated) {
        this.deactivated = deactivated;
    }

    public Date getMostRecentPulseDate() {
        return mostRecentPulseDate;
    }

    public void setMostRecentPulseDate(Date mostRecentPulseDate) {
        this.mostRecentPulseDate = mostRecentPulseDate;
    }

    public Date getPulseUntilDate() {
        return pulseUntilDate;
    }

    public void setPulseUntilDate(Date pulseUntilDate) {
        this.pulseUntilDate = pulseUntilDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }
}
