/*
 * Holds pairs of keys and date pattern strings for month-day-year, year-month-day and
 * day-month-year order, each in a date-only and a date-time form.
 */
package com.evrinex.data.config.manager;

public final class ConfigurationsManagerKt {

    /**
     * Each key pairs with the value constant of the same name; in the patterns MM is month and mm
     * is minute.
     */
    private static final String DATE_FORMAT_MDY_KEY = "date_long_mdy";
    private static final String DATE_FORMAT_YMD_KEY = "date_long_ymd";
    private static final String DATE_FORMAT_DMY_KEY = "date_long_dmy";
    private static final String DATE_TIME_FORMAT_MDY_KEY = "datetime_long_mdy";
    private static final String DATE_TIME_FORMAT_YMD_KEY = "datetime_long_ymd";
    private static final String DATE_TIME_FORMAT_DMY_KEY = "datetime_long_dmy";
    private static final String DATE_FORMAT_MDY_VALUE = "MM-dd-yyyy";
    private static final String DATE_FORMAT_YMD_VALUE = "yyyy-MM-dd";
    private static final String DATE_FORMAT_DMY_VALUE = "dd-MM-yyyy";
    /**
     * Date-time patterns use 24-hour HH, so 2:05:09 pm prints as 14:05:09.
     */
    private static final String DATE_TIME_FORMAT_MDY_VALUE = "MM-dd-yyyy HH:mm:ss";
    private static final String DATE_TIME_FORMAT_YMD_VALUE = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_TIME_FORMAT_DMY_VALUE = "dd-MM-yyyy HH:mm:ss";
}
