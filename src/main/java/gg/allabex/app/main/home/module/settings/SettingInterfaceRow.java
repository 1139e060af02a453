/*
 * Carries one settings row record: two numeric ids, a map of string config values and a timestamp,
 * each with a plain getter and setter.
 */
package gg.allabex.app.main.home.module.settings;

import java.util.Date;
import java.util.HashMap;

public class SettingInterfaceRow
{
    protected int csirId;
    protected int cstId;
    /**
     * Has no initializer, so getConfigValues returns null until the map is set.
     */
    protected HashMap<String, String> configValues;
    protected Date timestamp;

    public int getCsirId() {
        return csirId;
    }

    public void setCsirId(int csirId) {
        this.csirId = csirId;
    }

    public int getCstId() {
        return cstId;
    }

    public void setCstId(int cstId) {
        this.cstId = cstId;
    }

    public HashMap<String, String> getConfigValues() {
        return configValues;
    }

    public void setConfigValues(HashMap<String, String> configValues) {
        this.configValues = configValues;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
