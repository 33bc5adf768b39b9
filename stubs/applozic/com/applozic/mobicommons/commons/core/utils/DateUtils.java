// Stands in for the chat SDK (com.applozic): date helpers.
package com.applozic.mobicommons.commons.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /** For example "Mar 2024". */
    public static String getMMMYYYY(Long time) {
        return new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(new Date(time));
    }

    /** This device's offset from UTC now, in milliseconds. */
    public static long getTimeDiffFromUtc() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }
}
