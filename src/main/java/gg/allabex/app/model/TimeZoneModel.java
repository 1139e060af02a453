package gg.allabex.app.model;

import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneModel {

    /**
     * The device's current offset from UTC, daylight saving included, as "+HH:MM" or "-HH:MM"
     * (e.g. "+05:30", "-04:00", "+00:00").
     */
    public static String getOffset() {
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        String sign = offsetMinutes < 0 ? "-" : "+";
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.US, "%s%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }
}
