package gg.allabex.app.main.base.details;

import gg.allabex.app.base.BaseObject;

import java.util.Map;

/**
 * One detail row of a core object. dtId picks the view (CoreObjectDetailModel.KEY_*), and value
 * is JSON text whose shape depends on it: a ProfileDetail, a list of ReactionObjects or a list
 * of OpenSelectOptions. Config keys read: icon, header_text.
 */
public class CoreObjectDetail extends BaseObject {

    protected int id;
    protected int dtId;
    protected String value;
    protected Map<String, Object> configValues;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDtId() {
        return dtId;
    }

    public void setDtId(int dtId) {
        this.dtId = dtId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Map<String, Object> getConfigValues() {
        return configValues;
    }

    public void setConfigValues(Map<String, Object> configValues) {
        this.configValues = configValues;
    }
}
