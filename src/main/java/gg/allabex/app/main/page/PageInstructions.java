package gg.allabex.app.main.page;

import gg.allabex.app.base.BaseObject;

import java.util.Map;

/**
 * How to open a page: type 1 opens the link in configValues "link".
 */
public class PageInstructions extends BaseObject {

    protected int type;
    protected Map<String, Object> configValues;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Map<String, Object> getConfigValues() {
        return configValues;
    }

    public void setConfigValues(Map<String, Object> configValues) {
        this.configValues = configValues;
    }
}
