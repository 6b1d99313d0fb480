/*
 * Installs itself as the process-wide handler for uncaught exceptions and writes a crash report.
 * On a crash it collects the app version and every Build field, shows a toast and writes the
 * device info plus stack traces to a timestamped file under logDir. It then relaunches
 * MainActivity, closes all tracked activities and kills the process. init must run first: it
 * supplies the context and records the previous handler.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.activity.MainActivity;
import com.dorlalio.danwanqu.base.ActivityCollector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;// CrashHandler实例

    public Context context;// 程序的Context对象

    public Thread.UncaughtExceptionHandler defaultHandler;// 系统默认的UncaughtException处理类

    public Map<String, String> deviceInfo = new HashMap<>();// 用来存储设备信息

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");// 用于格式化日期,作为日志文件名的一部分

    /**
     * Crash logs are written here, and init clears expired files from the same directory on every
     * start.
     */
    public String logDir = Environment.getExternalStorageDirectory() + "/湾区双创/log/";

    // 获取CrashHandler实例
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    // 初始化
    public void init(Context context) {
        this.context = context;
        // Kept so uncaughtException can pass control to the handler that was installed before this
        // one.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        FileUtils.clearExpiredFiles(logDir);
    }

    /**
     * uncaughtException回调函数
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleException returns false only for a null throwable. Every other case, and a null
        // throwable when no earlier handler exists, goes to the relaunch-and-kill branch.
        if (!handleException(e) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(t, e);
        } else {
            Intent intent = new Intent(AndroidApplication.getAppContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AndroidApplication.getInstance().startActivity(intent);
            ActivityCollector.finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    // 自定义错误处理,收集错误信息
    public final boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        collectDeviceInfo(context);

        onCrashHandled();

        // 使用Toast提示程序异常
        new Thread() {
            @Override
            public void run() {
                // Toast needs a thread with a Looper, so this new thread prepares one and loops to
                // keep the toast showing.
                Looper.prepare();
                Toast.makeText(context, "程序异常.", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        // 保存错误报告文件
        saveCrashInfoToFile(ex);
        return true;
    }

    /**
     * Empty hook run after device info is gathered and before the toast and the log file.
     */
    public final void onCrashHandled() {

    }

    @SuppressLint("LongLogTag")
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing version name is stored as the text "null".
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("an error occured when collect package info", e.getMessage());
        }
        // Each declared Build field is read with a null receiver. A field that cannot be read, or
        // whose value is null, throws and is logged and skipped. Keys are field names, so each
        // crash overwrites the previous values.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                Log.e("an error occured when collect crash info", e.getMessage());
            }
        }
    }

    // 保存错误信息到文件中
    @SuppressLint("LongLogTag")
    public final String saveCrashInfoToFile(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        // deviceInfo is a HashMap, so the key=value lines come out in no fixed order.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();

        sb.append(result);

        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // Names look like crash-yyyy-MM-dd-HH-mm-ss-<millis>.log; the millisecond suffix
            // separates crashes within the same second.
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            // A file name is returned only when external storage is mounted and the write
            // succeeds; otherwise the result is null.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(logDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(logDir + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
                return fileName;
            }
        } catch (Exception e) {
            Log.e("an error occured while writing file...", e.getMessage());
        }
        return null;
    }

}
