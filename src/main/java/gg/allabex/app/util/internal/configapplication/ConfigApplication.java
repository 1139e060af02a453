/*
 * Collects configuration entries for one view in a string map and hands the view, a view id and
 * that map to ConfigApplicationModel.ccapply. Each setter stores its argument under a fixed key
 * such as "text_color" and returns this, so setters chain before ccapply. The map is shared by the
 * setters and ccapply and is not cleared, so entries stay in place for later ccapply calls.
 */
package gg.allabex.app.util.internal.configapplication;

import android.view.View;

import gg.allabex.app.model.ConfigApplicationModel;

import java.util.HashMap;

public class ConfigApplication {

    View view;

    public void ccapply(int viewId) {
        // The map is passed as the same object, not a copy, so later setter calls change what any
        // retained reference sees.
        ConfigApplicationModel.ccapply(view, viewId, localConfigValues);
    }


    public ConfigApplication(View view) {
        this.view = view;
    }

    private HashMap<String, String> localConfigValues = new HashMap<>();

    public HashMap<String, String> getLocalConfigValues() {
        // Returns the live map, so edits made through it reach the next ccapply.
        return localConfigValues;
    }

    public void setLocalConfigValues(HashMap<String, String> localConfigValues) {
        // Replaces the map that every setter writes to from this point on.
        this.localConfigValues = localConfigValues;
    }

    /*** TEXTVIEW ***/

    public ConfigApplication setText(String id) {
        // Calling a setter again with a new id overwrites the earlier value under the same key.
        localConfigValues.put("text", id);
        return this;
    }

    public ConfigApplication setTextColor(String id) {
        localConfigValues.put("text_color", id);
        return this;
    }

    public ConfigApplication setTextColorOpacity(String id) {
        localConfigValues.put("text_color_opacity", id);
        return this;
    }

    public ConfigApplication setTextSize(String id) {
        localConfigValues.put("text_size", id);
        return this;
    }

    public ConfigApplication setTypeface(String id) {
        localConfigValues.put("typeface", id);
        return this;
    }

    public ConfigApplication setHint(String id) {
        localConfigValues.put("hint", id);
        return this;
    }


    /*** IMAGEVIEW ***/


    public ConfigApplication setImage(String id) {
        localConfigValues.put("image", id);
        return this;
    }

    public ConfigApplication setScaleType(String id) {
        localConfigValues.put("scale_type", id);
        return this;
    }

    public ConfigApplication setColor(String id) {
        localConfigValues.put("color", id);
        return this;
    }


    /*** FONTICON ***/

    public ConfigApplication setIcon(String id) {
        localConfigValues.put("icon", id);
        return this;
    }


    /*** FONTIconToggle ***/


    public ConfigApplication setColorChecked(String id) {
        localConfigValues.put("color_checked", id);
        return this;
    }

    public ConfigApplication setColorUnchecked(String id) {
        localConfigValues.put("color_unchecked", id);
        return this;
    }



}
