package gg.allabex.app.core.profile;

import gg.allabex.app.base.BaseObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Definition of one profile type (a value of Community.profileSystems, keyed USER, EVENT,
 * GROUP, ...): its profile details in survey order and its display config. A numeric config
 * value such as display_name or avatar names the profile detail whose value to use.
 */
public class ProfileSystem extends BaseObject {

    protected ArrayList<ProfileDetail> profileDetails;
    protected Map<String, String> configValues;

    public ArrayList<ProfileDetail> getProfileDetails() {
        return profileDetails;
    }

    public void setProfileDetails(ArrayList<ProfileDetail> profileDetails) {
        this.profileDetails = profileDetails;
    }

    public Map<String, String> getConfigValues() {
        return configValues;
    }

    public void setConfigValues(Map<String, String> configValues) {
        this.configValues = configValues;
    }

    /**
     * An absent key gives null.
     */
    public String getConfigValue(String key) {
        return configValues.get(key);
    }
}
