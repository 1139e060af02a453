package gg.allabex.app.util.internal;

import com.ocpsoft.pretty.time.Duration;
import com.ocpsoft.pretty.time.PrettyTime;
import com.ocpsoft.pretty.time.TimeUnit;
import com.ocpsoft.pretty.time.units.Century;
import com.ocpsoft.pretty.time.units.Day;
import com.ocpsoft.pretty.time.units.Decade;
import com.ocpsoft.pretty.time.units.Hour;
import com.ocpsoft.pretty.time.units.Millennium;
import com.ocpsoft.pretty.time.units.Minute;
import com.ocpsoft.pretty.time.units.Month;
import com.ocpsoft.pretty.time.units.Week;
import com.ocpsoft.pretty.time.units.Year;

import java.util.Date;

/**
 * PrettyTime with a compact form for post timestamps.
 */
public class MyPrettyTime extends PrettyTime {

    /**
     * The approximate distance from now in one unit: "now" (under PrettyTime's "just now" limit of a
     * few minutes), then "12m", "3h", "2d", "1w", "4mo", "1y"; decades and longer count in years.
     * Past and future read the same.
     */
    public String formatShort(Date date) {
        Duration duration = approximateDuration(date);
        long quantity = Math.abs(duration.getQuantity());
        TimeUnit unit = duration.getUnit();
        if (unit instanceof Minute) return quantity + "m";
        if (unit instanceof Hour) return quantity + "h";
        if (unit instanceof Day) return quantity + "d";
        if (unit instanceof Week) return quantity + "w";
        if (unit instanceof Month) return quantity + "mo";
        if (unit instanceof Year) return quantity + "y";
        if (unit instanceof Decade) return (quantity * 10) + "y";
        if (unit instanceof Century) return (quantity * 100) + "y";
        if (unit instanceof Millennium) return (quantity * 1000) + "y";
        return "now";
    }
}
