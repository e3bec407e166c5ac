/*
 * Holds date helpers for validation: two day/month/year pattern strings and a way to get the start
 * of the current day.
 */
package com.bo.ui.framework.internal.core;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Utility class to perform validations.
 *
 */
public class ValidationHelper {

    public static final String DATE_DDMMYYYY = "dd/MM/yyyy";

    public static final String DATE_DDMMYY = "dd/MM/yy";

    private ViewHelper viewHelper = null;
    
    public ValidationHelper(ViewHelper viewHelper) {
        this.viewHelper = viewHelper;
    }
    
    /**
     * Zeroing HOUR and HOUR_OF_DAY along with minutes, seconds and milliseconds gives 00:00:00.000
     * of the current day in the default time zone.
     */
    public Date getToday() {
    	GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();

    }
}
