/*
 * Reads app resource strings through the application context and converts them to colors, ints or
 * booleans, using 0 or false when the text does not fit.
 */
package gg.allabex.app.model;

import android.graphics.Color;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyMiscUtil;

public class PreloadConfigModel {

    public static String getString(int resId){
        return BaseApplication.getAppContext().getResources().getString(resId);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot parse; no default is
     * used here.
     */
    public static int getColor(int resId){
        String colorAsString = getString(resId);
        return Color.parseColor(colorAsString);
    }

    /**
     * Returns 0 when MyMiscUtil.isNumeric rejects the text.
     */
    public static int getInt(int resId){
        int defaultNum = 0;

        String numberAsString = getString(resId);
        if(!MyMiscUtil.isNumeric(numberAsString)){
            return defaultNum;
        }
        return Integer.parseInt(numberAsString);
    }

    public static Boolean getBoolean(int resId){
        Boolean defaultBool = false;

        String boolAsString = getString(resId);
        // Any text whose lower-case form is "true" yields true. Every other text, including
        // "FALSE", ends as false, either through the default or through parseBoolean.
        if(
                !boolAsString.toLowerCase().equals("true")
                &&
                !boolAsString.equals("false")
        ){
            return defaultBool;
        }
        return Boolean.parseBoolean(boolAsString);
    }

}
