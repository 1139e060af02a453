package gg.allabex.app.main.communitycontainer;

import gg.allabex.app.base.BaseObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Answer of the community-container request: the screen's own config (title, subtitle,
 * text_color, bg_color) and the communities to choose from.
 */
public class CommunityContainerObject extends BaseObject {

    protected Map<String, String> configValues;
    protected ArrayList<CommunityContainerCommunity> communities;

    public Map<String, String> getConfigValues() {
        return configValues;
    }

    public void setConfigValues(Map<String, String> configValues) {
        this.configValues = configValues;
    }

    public ArrayList<CommunityContainerCommunity> getCommunities() {
        return communities;
    }

    public void setCommunities(ArrayList<CommunityContainerCommunity> communities) {
        this.communities = communities;
    }
}
