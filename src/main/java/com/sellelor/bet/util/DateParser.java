/*
 * Turns server timestamps into Date objects and formats them for display. parseDateTime reads
 * "yyyy-MM-ddTHH:mm:ss" text as UTC, and the convert methods render that instant in the device's
 * zone, so "2020-01-01T22:30:00" shows as "02.01.2020 01:30" at UTC+3. Each method returns null
 * for null input, and unparseable text also yields null.
 */
package com.sellelor.bet.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateParser {

    private static final SimpleDateFormat DJANGO_SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

    private static final SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    private static final SimpleDateFormat NEWS_SDF = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    private static final SimpleDateFormat SDF_DATETIME = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());

    static {
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = calendar.getTimeZone();

        SDF_DATETIME.setTimeZone(timeZone);
        SDF.setTimeZone(timeZone);
        // UTC here, set against the device zone above, is what shifts server time to local time on
        // a parse-then-format round trip.
        DJANGO_SDF.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static Date parseDateTime(String datetime) {
        Date date = null;

        if (datetime != null) {
            try {
                // Parsing stops once seconds are read, so trailing text such as fractions is
                // ignored rather than rejected.
                date = DJANGO_SDF.parse(datetime);
            } catch (ParseException ignored) {
            }
        }

        return date;
    }

    public static String convertDateToString(Date date) {
        return date == null ? null : SDF.format(date);
    }

    public static String convertNewsDateToString(Date date) {
        return date == null ? null : NEWS_SDF.format(date);
    }

    public static String convertDateTimeToString(Date date) {
        return date == null ? null : SDF_DATETIME.format(date);
    }
}
