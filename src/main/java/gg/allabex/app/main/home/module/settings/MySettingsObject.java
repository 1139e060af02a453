/*
 * Holds a settings payload in two fields with plain getters and setters: a map from string keys to
 * string values and a list of SettingInterfaceRow items. Each setter stores the reference it is
 * given, and both fields stay null until set.
 */
package gg.allabex.app.main.home.module.settings;

import gg.allabex.app.base.BaseObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Settings payload: the current core's setting values keyed by cstId, and the rows to draw.
 */
public class MySettingsObject extends BaseObject {

    protected HashMap<String, String> settings;
    protected ArrayList<SettingInterfaceRow> settingInterfaceRows;

    public HashMap<String, String> getSettings() {
        return settings;
    }

    public void setSettings(HashMap<String, String> settings) {
        this.settings = settings;
    }

    public ArrayList<SettingInterfaceRow> getSettingInterfaceRows() {
        return settingInterfaceRows;
    }

    public void setSettingInterfaceRows(ArrayList<SettingInterfaceRow> settingInterfaceRows) {
        this.settingInterfaceRows = settingInterfaceRows;
    }
}
