/*
 * Turns timestamps, durations and byte counts into display strings. Each date formatter builds a
 * new SimpleDateFormat per call, using the default locale and time zone. getStrTimeLanguage relies
 * on isTodayOfMonthOfYear, which compares calendar fields of the given time with the current
 * clock. The size converters step through 1024-based units and use fewer decimals once a value
 * exceeds 100.
 */
package com.belravan.photofilters.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belravan.photofilters.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String getStrTime(long timeStamp) {
        String timeString = null;
        // The trailing space in the pattern is part of the returned string. The same holds for the
        // "HH:mm " pattern below.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss ");
        timeString = format.format(new Date(timeStamp));
        return timeString;
    }

    public static String getStrTimeHHmm(long timeStamp) {
        String timeString = null;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm ");
        timeString = format.format(new Date(timeStamp));
        return timeString;
    }

    public static String getStrTimeyyMMdd(long timeStamp) {
        String timeString = null;
        SimpleDateFormat format = new SimpleDateFormat("yyMMdd");
        timeString = format.format(new Date(timeStamp));
        return timeString;
    }

    /**
     * 按系统语言格式化时间，今天的时间显示为time_today
     */
    public static String getStrTimeLanguage(Context context, long timeStamp) {
        String timeString = null;
        SimpleDateFormat format = null;
        // Only the language code is checked, so every Chinese locale takes the first branch. Both
        // branches return the same resource string for today and drop the year for other days of
        // the current year. The hh and aa letters give a 12-hour clock with an AM/PM marker.
        if (TextUtils.equals(Locale.getDefault().getLanguage(), "zh")) {
            // For today, only the string resource is returned, with no time.
            if (isTodayOfMonthOfYear(timeStamp, TYPE_DAY)) {
                timeString = context.getString(R.string.time_today);
                return timeString;
            }
            if (isTodayOfMonthOfYear(timeStamp, TYPE_YEAR)) {
                format = new SimpleDateFormat("MM月dd日 hh:mm aa");
            } else {
                format = new SimpleDateFormat("yyyy年MM月dd日 hh:mm aa");
            }
        } else {
            if (isTodayOfMonthOfYear(timeStamp, TYPE_DAY)) {
                timeString = context.getString(R.string.time_today);
                return timeString;
            }
            if (isTodayOfMonthOfYear(timeStamp, TYPE_YEAR)) {
                format = new SimpleDateFormat("MMM d hh:mm aa");
            } else {
                format = new SimpleDateFormat("MMM d, yyyy hh:mm aa");
            }

        }

        timeString = format.format(new Date(timeStamp));
        return timeString;

    }

    /**
     * These codes select the comparison in isTodayOfMonthOfYear. Any other int matches no branch
     * and yields false.
     */
    private static final int TYPE_YEAR = 0;
    private static final int TYPE_MONTH = 1;
    private static final int TYPE_DAY = 2;

    /**
     * Each comparison checks the year first, because MONTH and DAY_OF_YEAR repeat every year. Any
     * exception is printed and treated as false.
     */
    public static boolean isTodayOfMonthOfYear(long time, int type) {
        try {
            Date curDate = new Date(System.currentTimeMillis());
            Calendar todayCalenda = Calendar.getInstance();
            todayCalenda.setTime(curDate);
            Calendar logCalenda = Calendar.getInstance();
            Date logDate = new Date(time);
            logCalenda.setTime(logDate);
            if (type == TYPE_YEAR) {
                return logCalenda.get(Calendar.YEAR) == todayCalenda.get(Calendar.YEAR);
            }
            if (type == TYPE_MONTH) {
                if (logCalenda.get(Calendar.YEAR) == todayCalenda.get(Calendar.YEAR)) {
                    int subMonth = logCalenda.get(Calendar.MONTH) - todayCalenda.get(Calendar.MONTH);
                    if (subMonth == 0) {
                        return true;
                    }
                }
            } else if (type == TYPE_DAY) {
                if (logCalenda.get(Calendar.YEAR) == todayCalenda.get(Calendar.YEAR)) {
                    // DAY_OF_YEAR runs 1 to 366, so an equal year and day means the same calendar
                    // day in the default time zone.
                    int subDay = logCalenda.get(Calendar.DAY_OF_YEAR) - todayCalenda.get(Calendar.DAY_OF_YEAR);
                    if (subDay == 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getStrTimeHH(long timeStamp) {
        String timeString = null;
        // Zero-padded, 24-hour. The "dd" pattern below likewise gives a zero-padded day of the
        // month.
        SimpleDateFormat format = new SimpleDateFormat("HH");
        timeString = format.format(new Date(timeStamp));
        return timeString;
    }

    public static String getStrTimedd(long timeStamp) {
        String timeString = null;
        SimpleDateFormat format = new SimpleDateFormat("dd");
        timeString = format.format(new Date(timeStamp));
        return timeString;
    }

    /**
     * 毫秒数转多少天
     */
    public static int millTransFate(long millis) {

        long diff;
        int diffDays = 0;

        diff = millis;

        // Integer division drops any partial day and truncates toward zero for negative input.
        diffDays = (int) (diff / Constants.ONE_DAY);

        return diffDays;
    }

    public static String millTransDayHourMinute(long millis) {

        long diff;
        String info = "";

        diff = millis;

        // Seconds are discarded. For a remainder of 5,400,000 ms after whole days, hours = 1 and
        // minutes = 30, giving "1 h 30 m ". Zero parts are omitted.
        long days = diff / Constants.ONE_DAY;
        diff = diff % Constants.ONE_DAY;
        long hours = diff / (60 * 60 * 1000);
        diff = diff % (60 * 60 * 1000);
        long minutes = diff / (60 * 1000);
        if (days > 0) {
            info = info + String.valueOf(days) + " d ";
        }
        if (hours > 0) {
            info = info + String.valueOf(hours) + " h ";
        }
        if (minutes > 0) {
            info = info + String.valueOf(minutes) + " m ";
        }
        // Anything under one minute, and any negative input (whose parts all fail the > 0 tests),
        // gives "0".
        if (info.length() == 0) {
            info = info + "0";
        }

        return info;
    }

    public static String convertStorage(long size, boolean hasComma) {
        String temp = "GB";
        long kb = 1024;
        // Below 1 MB everything is reported in KB, so 0 bytes gives "0.0". String.format uses the
        // default locale, so the decimal separator may be a comma. hasComma only controls whether
        // the unit is appended.
        if (size >= kb * kb * kb) {
            float f = (float) size / (float) (kb * kb * kb);
            if (hasComma) {
                return String.format("%.1f", f) + temp;
            } else {
                return String.format("%.1f", f);
            }
        } else if (size >= kb * kb) {
            temp = "MB";
            float f = (float) size / (float) (kb * kb);
            if (hasComma) {
                // 157,286,400 bytes is 150 MB, which is above 100, so "%.0f" gives "150" instead
                // of "150.0".
                return String.format(f > 100 ? "%.0f" : "%.1f", f) + temp;
            } else {
                return String.format(f > 100 ? "%.0f" : "%.1f", f);
            }
        } else {
            temp = "KB";
            float f = (float) size / (float) (kb);
            if (hasComma) {
                return String.format(f > 100 ? "%.0f" : "%.1f", f) + temp;
            } else {
                return String.format(f > 100 ? "%.0f" : "%.1f", f);
            }
        }

    }

    public static String convertStorageWifi(long p_size) {
        String temp = "GB";
        long kb = 1024;
        if (p_size >= kb * kb * kb) {
            float f = (float) p_size / (float) (kb * kb * kb);
            return String.format("%.1f", f) + temp + "/s";
        } else if (p_size >= kb * kb) {
            temp = "MB";
            float f = (float) p_size / (float) (kb * kb);
            return String.format(f > 100 ? "%.0f" : "%.1f", f) + temp + "/s";
        } else if (p_size >= kb) {
            temp = "KB";
            float f = (float) p_size / (float) (kb);
            return String.format(f > 100 ? "%.0f" : "%.1f", f) + temp + "/s";
        } else {
            temp = "B";
            return String.format("%d", p_size) + temp + "/s";
        }
    }

    public static String convertStorageDanwei(long p_size) {
        // Returns only the unit that convertStorage would append for the same size. Negative sizes
        // and anything under 1 MB fall back to "KB".
        if (p_size >= 0) {
            long kb = 1024;
            if (p_size >= kb * kb * kb) {
                return "GB";
            } else if (p_size >= kb * kb) {
                return "MB";
            } else {
                return "KB";
            }
        }
        return "KB";
    }
}
