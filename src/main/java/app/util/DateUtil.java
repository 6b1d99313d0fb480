/*
 * Formats and parses "yyyy-MM-dd" and "yyyy-MM-dd HH:mm" strings and validates booking time
 * ranges, reporting each rejection with a toast. The parsing checks create a new SimpleDateFormat
 * on each call, while formatting uses the shared static instances. checkBookingTime chains
 * isNotBeforeNow, isEndTimeAfter and hoursBetween and stops at the first failure.
 */
package app.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class DateUtil {
    public static String datePattern = "yyyy-MM-dd";
    public static String dateTimePattern = "yyyy-MM-dd HH:mm";
    /**
     * SimpleDateFormat is not thread-safe, so these shared instances should be used from one
     * thread at a time.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtil.datePattern);
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DateUtil.dateTimePattern);

    public static StringBuilder formatBuilder = new StringBuilder();

    static {
        new Formatter(formatBuilder, Locale.getDefault());
    }



    /**
     * End must be strictly later, so equal times return false; if either string fails to parse,
     * the stack trace is printed and false is returned.
     */
    public static boolean isEndTimeAfter(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date sttime = sdf.parse(startTime);
            Date endtime = sdf.parse(endTime);
            LogUtil.debug(endtime.getTime() + "-----------" + sttime.getTime());
            if (endtime.getTime() > sttime.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean isNotBeforeNow(String bookTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date bookTim = sdf.parse(bookTime);
            // Allows one minute of grace: a minute-precision time 30 seconds in the past passes,
            // because adding 60000 ms puts it ahead of now.
            if (bookTim.getTime() + 60000L >= System.currentTimeMillis()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fractional hours, negative when end precedes start; for example, 09:00 to 10:30 gives
     * 5400000 / 3600000 = 1.5.
     */
    public static double hoursBetween(Date startTime, Date endTime) {
        Calendar startTim = Calendar.getInstance();
        startTim.setTime(startTime);
        Calendar endTim = Calendar.getInstance();
        endTim.setTime(endTime);
        return (double) (endTim.getTimeInMillis() - startTim.getTimeInMillis()) / (double) 3600000;
    }


    public static String formatDateTime(Date value) {
        return dateTimeFormat.format(value);
    }

    public static String formatDate(Date value) {
        return dateFormat.format(value);
    }


    /**
     * 判断两个时间是否为同一天，任一为空时为true
     */
    public static boolean isSameDay(String firstTime, String second) {
        if (StringUtil.isEmpty(firstTime) || StringUtil.isEmpty(second)) {
            return true;
        }
        // parse(String) ignores any text after the date, so values with a time part are compared
        // by day only; parsing and then reformatting normalises both strings before the equality
        // check.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date fistDate = null;
        try {
            fistDate = simpleDateFormat.parse(firstTime);
            Date secondDate = simpleDateFormat.parse(second);
            String fistDateStr = simpleDateFormat.format(fistDate);
            String secondStr = simpleDateFormat.format(secondDate);
            if (fistDateStr.equals(secondStr)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * An empty start or end skips its own checks; the range and length checks run only when both
     * are present. For example, with minHour 1.0, 09:00 to 09:30 gives 0.5 and is rejected.
     */
    public static boolean checkBookingTime(String bookStartTime, String bookEndTime, double minHour) {
        if (!StringUtil.isEmpty(bookStartTime)) {
            if (!DateUtil.isNotBeforeNow(bookStartTime)) {
                ToastUtil.showLongToast("所选时间不能早于系统当前时间");
                return false;
            }
        }
        if (!StringUtil.isEmpty(bookEndTime)) {
            if (!DateUtil.isNotBeforeNow(bookEndTime)) {
                ToastUtil.showLongToast("所选时间不能早于系统当前时间");
                return false;
            }
        }
        if (!StringUtil.isEmpty(bookStartTime) && !StringUtil.isEmpty(bookEndTime)) {
            if (!DateUtil.isEndTimeAfter(bookStartTime, bookEndTime)) {
                ToastUtil.showLongToast("结束时间不得早于或等于开始时间");
                return false;
            }
            // Both values parsed in isEndTimeAfter with the same pattern, so parseDateTime does
            // not return null here.
            if (DateUtil.hoursBetween(DateUtil.parseDateTime(bookStartTime), DateUtil.parseDateTime(bookEndTime)) < minHour) {
                ToastUtil.showLongToast("开会时间不得少于" + minHour + "小时");
                return false;
            }
        }
        return true;
    }

    /**
     * Checks ordering only, with no check against the current time and no minimum length; returns
     * true when either value is empty.
     */
    public static boolean checkEndTime(String bookStartTime, String bookEndTime) {
		if(!StringUtil.isEmpty(bookStartTime) && !StringUtil.isEmpty(bookEndTime)) {
			LogUtil.debug(bookStartTime + "------" + bookEndTime);
			if (!DateUtil.isEndTimeAfter(bookStartTime, bookEndTime)) {
				ToastUtil.showLongToast("结束时间不得早于或等于开始时间");
				return false;
			}
		}
		return true;
	}


    public static Date parseDateTime(String datetime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ParsePosition pos = new ParsePosition(0);
        // The ParsePosition overload returns null on failure instead of throwing ParseException.
        Date dt = sdf.parse(datetime, pos);
        return dt;
    }

}
