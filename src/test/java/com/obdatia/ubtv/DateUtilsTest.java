/*
 * Pins the thresholds of DateUtils.toRelativeTime by giving it timestamps a whole number of days
 * before now.
 */
package com.obdatia.ubtv;

import static org.junit.Assert.assertEquals;

import com.obdatia.ubtv.util.DateUtils;

import org.joda.time.DateTime;
import org.junit.Test;

public class DateUtilsTest {
    private static String ago(int days) {
        return DateUtils.INSTANCE.toRelativeTime(DateTime.now().minusDays(days).toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
    }

    @Test
    public void agesStepFromDaysToWeeksMonthsAndYears() {
        // Days count up to 6, whole weeks from 7 to 34 (34 days gives 4), months from 35 to 365
        // (365 gives 12), and years from 366.
        assertEquals("0 days ago", ago(0));
        assertEquals("6 days ago", ago(6));
        assertEquals("1 weeks ago", ago(7));
        assertEquals("4 weeks ago", ago(34));
        assertEquals("1 months ago", ago(35));
        assertEquals("12 months ago", ago(365));
        assertEquals("1 year ago", ago(366));
    }
}
