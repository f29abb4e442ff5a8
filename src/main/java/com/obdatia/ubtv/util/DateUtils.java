/*
 * Turns a timestamp string into an age label. It parses the string with Joda-Time, counts whole
 * days up to the current clock, and picks one unit from years, months, weeks or days. The
 * formatter keeps no fields, so the shared INSTANCE serves any caller.
 */
package com.obdatia.ubtv.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;

public class DateUtils {
    /**
     * Shared formatter. The public constructor ignores its DefaultConstructorMarker argument and
     * delegates to the private one.
     */
    public static final RelativeDateFormatter INSTANCE = new RelativeDateFormatter(null);

    public static final class RelativeDateFormatter {
        private RelativeDateFormatter() {
        }

        public RelativeDateFormatter(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Turns an ISO timestamp into a coarse "N units ago" label
        public final String toRelativeTime(String jsonDate) {
            Days daysBetween;
            String sb;
            Intrinsics.checkParameterIsNotNull(jsonDate, "jsonDate");
            // Parsing throws when the text does not match the pattern, for example a value without
            // the three millisecond digits.
            DateTime dateTime = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parseDateTime(jsonDate);
            Intrinsics.checkExpressionValueIsNotNull(dateTime, "dateFormat.parseDateTime(jsonDate)");
            DateTime today = DateTime.now();

            // Counts whole days only, so a timestamp from 23 hours ago gives 0. A date in the
            // future gives a negative count, which misses every branch below except the days one.
            daysBetween = Days.daysBetween(dateTime, today);
            Intrinsics.checkExpressionValueIsNotNull(daysBetween, "Days.daysBetween(dateTime, today)");
            int difference = daysBetween.getDays();
            // Units use fixed lengths of 365, 30 and 7 days with integer division, so 45 days
            // gives 0 years, 1 month and 6 weeks, and reads "1 months ago".
            int years = difference / 365;
            int months = difference / 30;
            int weeks = difference / 7;

            // Exactly 365 days is not a year here: it goes on with 52 weeks and reads "12 months
            // ago", while 400 days reads "1 year ago".
            if (difference > 365) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(years);
                sb2.append(" year ago");

                sb = sb2.toString();
            } else {
                if (difference <= 365) {
                    // More than four weeks starts at 35 days, which reads "1 months ago"; 7 to 34
                    // days fall to weeks and under 7 to days.
                    if (weeks > 4) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(months);
                        sb3.append(" months ago");
                        sb = sb3.toString();
                    } else if (weeks <= 4 && weeks >= 1) {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(weeks);
                        sb4.append(" weeks ago");
                        sb = sb4.toString();
                    } else {
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append(difference);
                        sb5.append(" days ago");
                        sb = sb5.toString();
                    }

                } else {
                    sb = String.valueOf(difference);
                }
            }

            return sb;
        }
    }
}
