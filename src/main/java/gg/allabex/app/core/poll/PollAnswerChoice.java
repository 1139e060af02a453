package gg.allabex.app.core.poll;

import gg.allabex.app.base.BaseObject;

import java.util.Map;

/**
 * One answer option of a poll and its vote count. Config keys read by the poll views: text, icon,
 * subtext, subtext_tapped, subtext_voted, primary_color, text_color_on_primary_color.
 */
public class PollAnswerChoice extends BaseObject {

    protected int id;
    protected int count;
    protected Map<String, Object> configValues;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Map<String, Object> getConfigValues() {
        return configValues;
    }

    public void setConfigValues(Map<String, Object> configValues) {
        this.configValues = configValues;
    }
}
