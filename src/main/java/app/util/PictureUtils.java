/*
 * Picks, compresses and tracks images. The pickers open the picture selector's camera or gallery
 * with ImageLoader as its engine. The multi-picture pickers feed results into a PictureInfo list
 * shown by SelectedPictureAdapter, whose last entry is a blank "add" slot while fewer than nine
 * pictures are held. The single-picture pickers post the path on a LiveEventBus key and show it in
 * an ImageView. compressImage and compressImageTo downscale a file into the compress folder and
 * lower its JPEG quality toward 500 KB, returning the new path or the original one on failure.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import app.ui.adapter.SelectedPictureAdapter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorlalio.danwanqu.bean.PictureInfo;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PictureUtils {
    public static boolean saveCompressedBitmap(Bitmap bitmap, String newPath) {
        // A null bitmap or an empty target path means nothing is written and false is returned.
        if (bitmap == null || TextUtils.isEmpty(newPath)) {
            return false;
        }
        // For example, a 4000 by 3000 photo gives be 4 and is redrawn at 1000 by 750.
        int be = calcSampleSize(bitmap.getWidth(), bitmap.getHeight());
        Bitmap newBitmap = Bitmap.createBitmap(
                bitmap.getWidth() / be, bitmap.getHeight() / be,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // Drawing the full source into a Rect the size of the new bitmap scales the whole image
        // down to fit it.
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, bitmap.getWidth()
                / be, bitmap.getHeight() / be), null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        // The first encode is at full quality. The loop below measures in whole KB, rounded down,
        // so 512,500 bytes reads as 500 and passes.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

        // 质量每次降低10,直到不超过500KB
        while (baos.toByteArray().length / 1024 > 500) {
            baos.reset();
            options -= 10;
            newBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // The quality found in memory is reused for the file, which encodes the bitmap again
        // rather than writing baos.
        boolean saved = saveJpeg(newBitmap, options, newPath);

        // The downscaled copy is recycled only after saving, because saveJpeg still reads it; the
        // source bitmap is left to the caller.
        if (newBitmap != null && !newBitmap.isRecycled()) {
            newBitmap.recycle();
        }
        return saved;
    }

    public static boolean saveJpeg(Bitmap bitmap, int options, String newPathString) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        FileOutputStream stream = null;
        try {
            // A missing folder or unwritable path ends here with false.
            stream = new FileOutputStream(newPathString);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        try {
            // The stream is closed before the compress result is returned, and an IOException
            // yields false.
            boolean saved = bitmap.compress(format, options, stream);
            stream.close();
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String compressImage(String oldPath) {
        // StringUtil.nextFileName supplies the base name, and the file goes into the compress
        // folder.
        return PictureUtils.compressImageTo(oldPath, StringUtil.nextFileName() + ".jpg");
    }

    public static String compressImageTo(String oldPath, String newFileName) {
        LogUtil.debug("newPath1--------------" + oldPath);
        final String newPath = FileUtils.getCompressDir() + newFileName;
        LogUtil.debug("newPath2--------------" + newPath);
        Bitmap bitmap = BitmapFactory.decodeFile(oldPath);
        // On success the returned path becomes the compressed copy. Otherwise, including an
        // unreadable file for which decodeFile gives null, the original path comes back unchanged.
        if (PictureUtils.saveCompressedBitmap(bitmap, newPath)) {
            oldPath = newPath;
        }
        if (bitmap != null) {
            // The full-size decoded bitmap is released right away, since only the compressed file
            // is kept.
            bitmap.recycle();
        }
        LogUtil.debug("newPath3--------------" + oldPath);
        return oldPath;
    }

    public static int calcSampleSize(int outWidth, int outHeight) {
        int be = 1;
        // Landscape images are scaled by width over 960 and portrait images by height over 1280,
        // both floored. For example, 3000 by 4000 gives 4000/1280 = 3. Equal width and height
        // match neither branch and keep 1.
        if (outWidth > outHeight && outWidth > 960) {
            be = (int) (outWidth / 960);
        } else if (outWidth < outHeight && outHeight > 1280) {
            be = (int) (outHeight / 1280);
        }
        if (be <= 0) {
            be = 1;
        }
        return be;
    }

    public static String getRealPathFromUri(Context context, String contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Queries the DATA column of the media store row behind the Uri, and a null cursor
            // gives "".
            cursor = context.getContentResolver().query(Uri.parse(contentUri), proj, null,
                    null, null);
            if (cursor == null) {
                return "";
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            // The cursor is closed on every path, including the early return and any exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void collectPictures(List<LocalMedia> medias, ArrayList<PictureInfo> pictures, SelectedPictureAdapter adapter) {
        for (LocalMedia localMedia : medias) {
            String path = localMedia.getPath();
            if (TextUtils.isEmpty(path)) {
                path = localMedia.getPath();
            }
            // Every item is added, including one with an empty path; those are dropped in the next
            // step.
            pictures.add(new PictureInfo(path));
        }
        // removeEmptyPictures edits and returns the same list, so the caller's list and the
        // adapter share one instance.
        pictures = PictureUtils.removeEmptyPictures(pictures);
        adapter.setPictures(pictures);
    }

    public static void pickFromCamera(Activity activity, ArrayList<PictureInfo> pictures, SelectedPictureAdapter adapter) {
        PictureSelectionModel model = PictureSelector.create(activity).openCamera(PictureMimeType.ofImage());
        // The list normally ends with the blank add entry, so 10 - size is 9 minus the real
        // pictures. For example, 3 pictures plus the blank give size 4 and allow 6 more.
        model.maxSelectNum(10 - pictures.size());
        model.imageEngine(ImageLoader.getInstance());
        model.forResult(new com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> list) {
                // Results arrive on this callback later, so the list and adapter passed in are
                // updated after pickFromCamera has returned.
                collectPictures(list, pictures, adapter);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public static void pickFromCameraInto(Activity activity, ImageView imageView, String liveKey) {
        PictureSelectionModel model = PictureSelector.create(activity).openCamera(PictureMimeType.ofImage());
        // One picture is allowed, though the loop below still handles each returned item.
        model.maxSelectNum(1);
        model.imageEngine(ImageLoader.getInstance());
        model.forResult(new com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> list) {
                for (LocalMedia localMedia : list) {
                    // A resolved file path is preferred; if it comes back empty the value from
                    // getPath() is used as it is.
                    String path = PictureUtils.getRealPathFromUri(activity, localMedia.getPath());
                    if (StringUtil.isEmpty(path)) {
                        path = localMedia.getPath();
                    }
                    // Listeners on liveKey receive the resolved path, and the same path is loaded
                    // into the view.
                    LiveEventBus.get(liveKey).post(path);
                    com.bumptech.glide.Glide.with(activity).load(path).into(imageView);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public static ArrayList<PictureInfo> removeEmptyPictures(ArrayList<PictureInfo> pictures) {
        Iterator<PictureInfo> iterator = pictures.iterator();
        while (iterator.hasNext()) {
            PictureInfo picture = iterator.next();
            // Removing through the iterator avoids ConcurrentModificationException while walking
            // the list.
            if (TextUtils.isEmpty(picture.getPath())) {
                iterator.remove();
            }
        }

        for (PictureInfo picture : pictures) {
            LogUtil.debug("--------------", picture.getPath());
        }

        // 未满9张时追加一个空项
        if (pictures.size() < 9) {
            // For example, 3 real pictures become 4 entries. At 9 pictures no blank is added, so
            // the add slot disappears.
            pictures.add(new PictureInfo(""));
        }
        return pictures;
    }

    /**
     * The paths of the entries that have one, in order; the blank "add" entry is skipped.
     */
    public static List<String> getPaths(ArrayList<PictureInfo> pictures) {
        List<String> paths = new ArrayList<>();
        for (PictureInfo picture : pictures) {
            if (!TextUtils.isEmpty(picture.getPath())) {
                paths.add(picture.getPath());
            }
        }
        return paths;
    }


    public static void pickFromGallery(Activity activity, ArrayList<PictureInfo> pictures, SelectedPictureAdapter adapter) {
        PictureSelectionModel model = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage());
        // The same limit as pickFromCamera, counting the blank add entry.
        model.maxSelectNum(10 - pictures.size());
        model.imageEngine(ImageLoader.getInstance());
        model.forResult(new com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        collectPictures(list, pictures, adapter);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public static void pickFromGalleryInto(Activity activity, ImageView imageView, String liveKey) {
        PictureSelectionModel model = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage());
        model.maxSelectNum(1);
        model.imageEngine(ImageLoader.getInstance());
        model.forResult(new com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> list) {
                for (LocalMedia localMedia : list) {
                    // Same path resolution as pickFromCameraInto: a media store lookup, falling
                    // back to getPath() when the result is empty.
                    String path = PictureUtils.getRealPathFromUri(activity, localMedia.getPath());
                    if (StringUtil.isEmpty(path)) {
                        path = localMedia.getPath();
                    }
                    LiveEventBus.get(liveKey).post(path);
                    com.bumptech.glide.Glide.with(activity).load(path).into(imageView);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
