/*
 * Builds and cleans up the app's file storage under one root folder. getStorageRoot uses the app's
 * external files directory when external storage is mounted and the data directory otherwise.
 * getRootDir, getCompressDir and newImageFilePath build paths below that root and create missing
 * folders along the way. listFilesSorted and deleteRecursively support clearExpiredFiles, which
 * removes entries a week old or more. saveCompressedImage downloads into a fresh path from
 * newImageFilePath and announces success on the "FileUtils" event channel.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.AndroidApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 处理文件
 */
public class FileUtils {

    /**
     * 递归删除文件和文件夹
     *
     * @param fileOrDirectory 要删除的文件或者文件夹
     */
    public static void deleteRecursively(File fileOrDirectory) {
        // Children are deleted first because File.delete() only removes an empty directory, so the
        // directory itself goes last.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
            fileOrDirectory.delete();
        } else {
            // A plain path that does not exist is skipped.
            if (fileOrDirectory.exists()) {
                fileOrDirectory.delete();
            }
        }
    }

    public static void saveCompressedImage(String oldpath) {
        // The argument is the source of an RxHttp GET, and the result is saved to a new
        // timestamped file. On success, true is posted to LiveEventBus key "FileUtils" for
        // listeners; on error, only a toast with the exception message is shown.
        rxhttp.wrapper.param.RxHttp.get(oldpath).asDownload(FileUtils.newImageFilePath()).subscribe(
                v -> LiveEventBus.get("FileUtils").post(true), t -> ToastUtil.showLongToast(t.getMessage()));
    }

    public static void sortByModifiedTime(List<File> files) {
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                // Ascending order, so the oldest entry comes first.
                return Long.compare(lhs.lastModified(), rhs.lastModified());
            }
        });
    }

    public static String getCompressDir() {
        // getRootDir already ends in "/", so this gives ".../DanWanQu/compress", and the returned
        // value adds the trailing slash that callers append file names to.
        final String name = getRootDir() + "compress";
        File file = new File(name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return name + "/";
    }

    public static String getRootDir() {
        LogUtil.debug("---------" + getStorageRoot());
        return getStorageRoot() + "/DanWanQu/";
    }

    public static String newImageFilePath() {
        final String name = getRootDir() + "file";
        File file = new File(name);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name is the current epoch milliseconds, so two calls within the same millisecond
        // return the same path.
        final String imageFilePath = name + "/" + System.currentTimeMillis() + ".jpg";
        return imageFilePath;
    }

    public static List<File> listFilesSorted(File file) {
        List<File> files = new ArrayList<>();
        File[] children = file.listFiles();
        // listFiles() returns null when the path is not a readable directory, and an empty list is
        // returned then.
        if (children == null) {
            return files;
        }
        for (File item : children) {
            files.add(item);
        }
        sortByModifiedTime(files);
        return files;
    }

    //获取图片临时存放路径
    public static Uri getTempImageUri(Context context) {
        File file = null;
        try {
            File sdcard = new File(Environment.getExternalStorageDirectory().getPath());
            // Null is returned only when the directory is absent and cannot be created.
            if (!sdcard.exists() && !sdcard.mkdirs()) {
                return null;
            }
            file = new File(sdcard.getPath() + File.separator + "Pictures/temp.jpg");

        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri tempImageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            tempImageUri = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".fileProvider", file);
        } else {
            tempImageUri = Uri.fromFile(file);
        }
        return tempImageUri;
    }

    public static String getStorageRoot() {
        String storageState = Environment.getExternalStorageState();
        boolean sdCardExist = storageState.equals(Environment.MEDIA_MOUNTED);
        LogUtil.debug("getExternalStorageState---------" + sdCardExist);
        String root;
        if (sdCardExist) {
            // Mounted storage gives the app-specific external directory; the fallback is the
            // device data directory.
            root = AndroidApplication.getAppContext().getExternalFilesDir(null).toString();
        } else {
            root = Environment.getDataDirectory().toString();
        }
        return root;
    }

    public static void clearExpiredFiles(String dirPath) {
        List<File> listFiles = FileUtils.listFilesSorted(new File(dirPath));
        long times = 7;//一周
        // Both "now" and each file time are formatted and reparsed to drop seconds and
        // milliseconds, so ages are measured from whole minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date today = new Date(System.currentTimeMillis());

        try {
            today = sdf.parse(sdf.format(new Date(System.currentTimeMillis())));
        } catch (Exception ex) {
            Log.d("FileUtils", "dataformat exeption e " + ex.toString());
        }

        Log.d("FileUtils", "getNeedRemoveFile  dirPath = " + dirPath);

        for (File file : listFiles) {
            try {
                Date fileDate = sdf.parse(sdf.format(new Date(file.lastModified())));
                // 1000*3600*24 is 86,400,000 ms per day, and integer division floors. So a file 7
                // days 5 minutes old gives 7 and is deleted, while one 6 days 23 hours old gives 6
                // and is kept. A directory is removed with all its contents.
                long days = (today.getTime() - fileDate.getTime()) / (1000 * 3600 * 24);
                if (times <= days) {
                    FileUtils.deleteRecursively(file);
                }
            } catch (Exception e) {
                // A failure on one file is logged and the loop continues with the next.
                Log.d("FileUtils", "dataformat exeption e " + e.toString());
            }
        }
    }
}
