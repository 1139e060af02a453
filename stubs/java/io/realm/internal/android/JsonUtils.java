// Stand-in for Realm's old Java API (Realm 0.8x, io.realm.internal.android.JsonUtils): Realm's library
// is native and Android-only and is not served at this API. Reads a date given in JSON as text.
package io.realm.internal.android;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonUtils {

    // "/Date(1262304000000)/" or "/Date(1262304000000+0100)/": milliseconds since the epoch.
    private static final Pattern JSON_DATE = Pattern.compile("^/Date\\((-?\\d+)(?:[+-]\\d{4})?\\)/$");
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+$");
    private static final String[] ISO_8601 = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    /**
     * Accepts "/Date(ms)/", a plain number of milliseconds, or an ISO 8601 date (UTC unless it
     * names a zone). Null or empty gives null; anything else is refused.
     */
    public static Date stringToDate(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        Matcher matcher = JSON_DATE.matcher(date);
        if (matcher.find()) {
            return new Date(Long.parseLong(matcher.group(1)));
        }
        if (NUMBER.matcher(date).matches()) {
            return new Date(Long.parseLong(date));
        }
        for (String pattern : ISO_8601) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date parsed = format.parse(date, position);
            if (parsed != null && position.getIndex() == date.length()) {
                return parsed;
            }
        }
        throw new IllegalArgumentException("Could not parse date: " + date);
    }
}
