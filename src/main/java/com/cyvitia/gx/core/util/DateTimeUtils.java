/*
 * Parses and formats date strings with patterns that callers supply, in the device's default time
 * zone. Parse failures are swallowed, so each parsing method returns a fallback instead of
 * throwing.
 */
package com.cyvitia.gx.core.util;

import android.support.annotation.Nullable;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * Format system time to device time
     * @param timeString        Input time
     * @param timezoneOffset    Time zone offset
     * @param formatFrom        Date/Time format of input time
     * @param formatTo          Date/Time format is expected to convert to
     * @return                  Date/Time in string
     */
    public static String convertToDeviceTimeZone(String timeString, long timezoneOffset, String formatFrom, String formatTo) {
        // Starts as the input, so any parse or format failure returns the original string
        // unchanged.
        String deviceDateTime = timeString;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatFrom);
        try {
            Date date = simpleDateFormat.parse(timeString);
            long timeStamp = date.getTime();

            // The offset is added in milliseconds: an offset of 25200000, which is seven hours,
            // turns a parsed 10:00 into 17:00.
            deviceDateTime = DateFormat.format(formatTo, new Date(timeStamp + timezoneOffset)).toString();
        } catch (Exception ignored) {

        }
        return deviceDateTime;
    }

    @Nullable
    public static Date convertStringToDate(String dateTime, String format) {
        // Stays null when the text does not match the pattern.
        Date date = null;
        SimpleDateFormat inputFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            date = inputFormat.parse(dateTime);
        } catch (ParseException ignored) {
        }
        return date;
    }

    public static String convertDateToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static long calDeltaTime(String date_time, String format) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

        // If parsing throws, the current time is never read, both values stay zero and the method
        // returns 0.
        long timeStamp1 = 0,timeStamp2 = 0;

        try{

            Date date1 = simpleDateFormat.parse(date_time);
            timeStamp1 = date1.getTime();

            //now date
            timeStamp2 = System.currentTimeMillis();

        }catch (Exception e){
            e.printStackTrace();
        }

        // This is the number of milliseconds elapsed since the given time, and it is negative when
        // that time lies in the future.
        return timeStamp2-timeStamp1;

    }

    public static String getCurrentTime(String format)
    {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat(format);

        return simpleDateFormat.format(c.getTime());
    }

}
