/*
 * Logging front end that filters each message by a level character, forwards it to
 * android.util.Log, and can append it to a daily file. The debug and info helpers funnel into log,
 * which chooses the Log method from the message type and the level, then calls writeLog when
 * writeToFile is set.
 */
package app.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * LogUtil 日志
 */
public class LogUtil {
    public static Boolean enabled = true; // log开关
    public static Boolean writeToFile = false; // 是否输出到Log文件
    public static String logDir; // log文件保存的目录
    public static String logFilePrefix; // log文件前缀

    public static String defaultTag = "dawanqu"; // 默认的tag
    /**
     * 'v' passes every type, 'd' passes d and i, and 'e' or 'w' pass only their own type; any
     * message that fails the filter is still sent to Log.v rather than dropped.
     */
    public static char level = 'v';// 输出级别
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static void debug(Object msg) {
        debug(defaultTag, msg);
    }

    public static void debug(String tag, Object msg) { // 调试信息
        LogUtil.debugThrowable(tag, msg, null);
    }

    public static void debugThrowable(String tag, Object msg, Throwable tr) {
        // msg must not be null, since toString is called on it.
        log(tag, msg.toString(), tr, 'd');
    }

    public static void info(String tag, Object msg) { // 信息日志
        LogUtil.infoThrowable(tag, msg, null);
    }

    public static void infoThrowable(String tag, Object msg, Throwable tr) {
        log(tag, msg.toString(), tr, 'i');
    }

    public static void log(String tag, String msg, Throwable tr, char type) {
        if (enabled) {
            if ('e' == type && ('e' == level || 'v' == level)) { // 输出错误信息
                Log.e(tag, msg, tr);
            } else if ('w' == type && ('w' == level || 'v' == level)) {
                Log.w(tag, msg, tr);
            } else if ('d' == type && ('d' == level || 'v' == level)) {
                Log.d(tag, msg, tr);
            } else if ('i' == type && ('d' == level || 'v' == level)) {
                Log.i(tag, msg, tr);
            } else {
                Log.v(tag, msg, tr);
            }
            if (writeToFile) {
                // When a throwable is present, its stack trace is appended to the file entry on a
                // new line.
                writeLog(String.valueOf(type), tag, msg + (tr == null ? "" : "\n" + Log.getStackTraceString(tr)));
            }
        }
    }

    /**
     * Synchronized so concurrent calls do not interleave lines or share the static
     * SimpleDateFormats at the same time; logDir must be set before writeToFile is enabled.
     */
    public static synchronized void writeLog(String type, String tag, String msg) {
        Date now = new Date();
        String date = LogUtil.dateFormat.format(now);
        String time = LogUtil.timeFormat.format(now);
        String fullMessage = time + ":" + type + ":" + tag + ":" + msg;
        File destDir = new File(LogUtil.logDir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // One file per day, named with the prefix followed by the "yyyy-MM-dd" date.
        File file = new File(logDir, LogUtil.logFilePrefix + date);
        try {
            // Append mode, so each call adds a single line to the day's file.
            FileWriter filerWriter = new FileWriter(file, true);// 后面这个参数代表使用追加模式
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(fullMessage);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
