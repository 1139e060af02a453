package gg.allabex.app.core.profile;

import gg.allabex.app.base.BaseObject;

import java.util.HashMap;

/**
 * One profile field: its definition (pvhId = the kind of input, ProfileModel.KEY_PROFILE_SURVEY_
 * DETAIL_*, and the config that labels and checks it) together with the value given for it.
 */
public class ProfileDetail extends BaseObject {

    protected int id;
    protected int pvhId;
    protected String value;
    protected HashMap<String, String> configValues;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPvhId() {
        return pvhId;
    }

    public void setPvhId(int pvhId) {
        this.pvhId = pvhId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public HashMap<String, String> getConfigValues() {
        return configValues;
    }

    public void setConfigValues(HashMap<String, String> configValues) {
        this.configValues = configValues;
    }

    /**
     * An absent key (or a null value) gives "", which callers test with isEmpty(). Keys that are
     * parsed as numbers, such as editable and mandatory, must therefore be present.
     */
    public String getConfigValue(String key) {
        String configValue = configValues.get(key);
        return configValue == null ? "" : configValue;
    }
}
