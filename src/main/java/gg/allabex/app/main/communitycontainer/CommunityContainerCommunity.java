package gg.allabex.app.main.communitycontainer;

import gg.allabex.app.base.BaseObject;

import java.util.Map;

/**
 * One selectable community of a community container. Its row reads the config keys title,
 * subtitle and icon; cId is the community that selectCommunity stores.
 */
public class CommunityContainerCommunity extends BaseObject {

    protected int cId;
    protected Map<String, String> configValues;

    // Bean property "cId": Jackson derives the JSON name from this getter/setter pair.
    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public Map<String, String> getConfigValues() {
        return configValues;
    }

    public void setConfigValues(Map<String, String> configValues) {
        this.configValues = configValues;
    }
}
