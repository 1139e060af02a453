package gg.allabex.app.util.internal;

import android.graphics.Color;

/**
 * Colour derivations for window chrome.
 */
public class MyColorHelper {

    /**
     * The darker shade Material uses for the status bar above a toolbar: the same hue and
     * saturation at 80% brightness, alpha kept.
     */
    public static int toolbarColorToStatusBarColor(int toolbarColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(toolbarColor, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(toolbarColor), hsv);
    }
}
