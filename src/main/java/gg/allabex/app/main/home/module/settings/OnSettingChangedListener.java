/*
 * Callback through which a setting row reports its new value as a string.
 */
package gg.allabex.app.main.home.module.settings;

public interface OnSettingChangedListener
{
    public void onSettingChanged(String value);
}
