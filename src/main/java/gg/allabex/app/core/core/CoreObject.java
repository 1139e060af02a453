/*
 * Shared base for the objects that Jackson reads polymorphically: the JSON "coreType" value
 * chooses the Java class. It holds the fields every core item has: id, community id, profile,
 * config map, timestamp, type string and a free-form details map. setCoreOtherDetails is the one
 * place with logic; when the details contain "pulse_data", it converts that entry into a typed
 * PulseData, so pulseData is usually filled as a side effect of reading the details. Because of
 * that, pulseData can be out of step with coreOtherDetails if either one is set later.
 */
package gg.allabex.app.core.core;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import gg.allabex.app.core.profile.ProfileObject;
import gg.allabex.app.main.base.pulse.PulseData;
import gg.allabex.app.main.profile.openselect.OpenSelectOption;
import gg.allabex.app.util.internal.jsonparse.MyJSONUtil;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * For example, {"coreType":"SET", ...} is read as a Set instance. Because of visible=true, the
 * same "SET" string also reaches setCoreType, so coreType matches the chosen class after reading.
 */
@JsonTypeInfo(
        include = JsonTypeInfo.As.PROPERTY,
        visible = true, // but visible as an extra property as well
        property = "coreType",
        use = JsonTypeInfo.Id.NAME
)
@JsonSubTypes({
        // Each name here must equal the matching TYPE_ constant. A new subtype needs both a
        // constant and an entry here, or Jackson cannot map its coreType string.
        @JsonSubTypes.Type(value = User.class, name = CoreObject.TYPE_USER),
        @JsonSubTypes.Type(value = Event.class, name = CoreObject.TYPE_EVENT),
        @JsonSubTypes.Type(value = Group.class, name = CoreObject.TYPE_GROUP),
        @JsonSubTypes.Type(value = Tournament.class, name = CoreObject.TYPE_TOURNAMENT),
        @JsonSubTypes.Type(value = Player.class, name = CoreObject.TYPE_PLAYER),
        @JsonSubTypes.Type(value = Set.class, name = CoreObject.TYPE_SET),
        @JsonSubTypes.Type(value = OpenSelectOption.class, name = CoreObject.TYPE_OPEN_SELECT_OPTION)
})
public class CoreObject {

    // These strings are matched exactly, including case, against incoming coreType values; a value
    // that is not listed fails Jackson's subtype lookup under its default settings.
    public static final String TYPE_USER = "USER";
    public static final String TYPE_EVENT = "EVENT";
    public static final String TYPE_GROUP = "GROUP";
    public static final String TYPE_TOURNAMENT = "TOURNAMENT";
    public static final String TYPE_PLAYER = "PLAYER";
    public static final String TYPE_SET = "SET";
    public static final String TYPE_OPEN_SELECT_OPTION = "OPEN_SELECT_OPTION";

    protected int coreId;
    protected int coreCommunityId;
    protected ProfileObject coreProfile;
    protected Map<String, String> coreConfigValues;
    protected Date coreTimestamp;
    // Jackson fills this from the type property when reading. Calling setCoreType later does not
    // change the object's Java class.
    protected String coreType;
    protected Map<String, Object> coreOtherDetails;
    // Filled either directly or from the "pulse_data" entry when setCoreOtherDetails is called.
    protected PulseData pulseData;

    public int getCoreId() {
        return this.coreId;
    }

    public void setCoreId(int coreId) {
        this.coreId = coreId;
    }

    public int getCoreCommunityId() {
        return this.coreCommunityId;
    }

    public void setCoreCommunityId(int coreCommunityId) {
        this.coreCommunityId = coreCommunityId;
    }

    public ProfileObject getCoreProfile() {
        return this.coreProfile;
    }

    public void setCoreProfile(ProfileObject coreProfile) {
        this.coreProfile = coreProfile;
    }

    public Map<String, String> getCoreConfigValues() {
        return this.coreConfigValues;
    }

    public void setCoreConfigValues(Map<String, String> coreConfigValues) {
        this.coreConfigValues = coreConfigValues;
    }

    public Date getCoreTimestamp() {
        return this.coreTimestamp;
    }

    public void setCoreTimestamp(Date coreTimestamp) {
        this.coreTimestamp = coreTimestamp;
    }

    public String getCoreType() {
        return this.coreType;
    }

    public void setCoreType(String coreType) {
        this.coreType = coreType;
    }

    public Map<String, Object> getCoreOtherDetails() {
        return this.coreOtherDetails;
    }

    // A Map is stored through an unchecked cast. An empty List becomes an immutable empty map and
    // leaves pulseData unchanged. A null or any other value throws IllegalArgumentException before
    // anything is assigned.
    public void setCoreOtherDetails(Object value) {
        if (value instanceof Map) {
            this.coreOtherDetails = (Map<String, Object>) value;
            // containsKey is true even when the key maps to null, in which case null is passed to
            // the converter. A map without the key leaves any earlier pulseData as it was.
            if (this.coreOtherDetails.containsKey("pulse_data")) {
                // This reads back through the getter, so it sees the map that was just stored. The
                // raw JSON-shaped value is converted into the PulseData class and cast to it.
                this.setPulseData((PulseData) MyJSONUtil.jsonObjectToObject(this.getCoreOtherDetails().get("pulse_data"), PulseData.class));
            }
        } else if (value instanceof List && ((List)value).size() == 0) {
            this.coreOtherDetails = Collections.emptyMap();
        } else {
            throw new IllegalArgumentException("Invalid value: " + value);
        }
    }

    public PulseData getPulseData() {
        return this.pulseData;
    }

    public void setPulseData(PulseData pulseData) {
        this.pulseData = pulseData;
    }
}
