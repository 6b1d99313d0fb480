// Stand-in helper for PictureSelector 2.x: an invisible fragment that starts the system gallery or camera and turns the answer into LocalMedia files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gallery: ACTION_GET_CONTENT with image/* (EXTRA_ALLOW_MULTIPLE when more than one may be picked).
 * Camera: ACTION_IMAGE_CAPTURE writing into a new MediaStore entry; when that entry cannot be made or read,
 * the camera's small "data" thumbnail is used. Every picture is copied to cacheDir/picture_selector on a
 * background thread; the listener is called on the main thread.
 */
public class PictureResultFragment extends Fragment {
    private static final String TAG = "PictureSelectorStandIn";
    private static final ExecutorService COPIER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "picture-selector-copy");
        t.setDaemon(true);
        return t;
    });

    private final ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onResult);
    private boolean camera;
    private int maxSelectNum = 1;
    private OnResultCallbackListener<LocalMedia> listener;
    private Uri cameraOutput;

    public PictureResultFragment() {
    }

    void setRequest(boolean camera, int maxSelectNum, OnResultCallbackListener<LocalMedia> listener) {
        this.camera = camera;
        this.maxSelectNum = maxSelectNum;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            // Re-created after the process died: nobody waits for the answer any more.
            removeSelf();
            return;
        }
        try {
            launcher.launch(camera ? cameraIntent() : galleryIntent());
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "no screen to pick pictures with", e);
            deleteCameraOutput(requireContext().getApplicationContext());
            OnResultCallbackListener<LocalMedia> waiting = listener;
            listener = null;
            removeSelf();
            waiting.onCancel();
        }
    }

    private Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    private Intent cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraOutput = requireContext().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            cameraOutput = null;
        }
        if (cameraOutput != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    private void onResult(ActivityResult result) {
        OnResultCallbackListener<LocalMedia> waiting = listener;
        listener = null;
        Context app = requireContext().getApplicationContext();
        removeSelf();
        if (waiting == null) {
            return;
        }
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK) {
            deleteCameraOutput(app);
            waiting.onCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        Bitmap thumbnail = null;
        if (camera) {
            if (cameraOutput != null) {
                uris.add(cameraOutput);
            }
            if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                thumbnail = (Bitmap) data.getExtras().get("data");
            }
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // The system picker sets no limit on how many pictures can be chosen, unlike
                // PictureSelector's own screen, which enforces maxSelectNum; so any pictures past
                // the limit are dropped here.
                for (int i = 0; i < clip.getItemCount() && uris.size() < maxSelectNum; i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty() && thumbnail == null) {
            waiting.onCancel();
            return;
        }
        final Bitmap picture = thumbnail;
        final Uri output = cameraOutput;
        cameraOutput = null;
        Handler main = new Handler(Looper.getMainLooper());
        COPIER.execute(() -> {
            List<LocalMedia> media = new ArrayList<>();
            File dir = new File(app.getCacheDir(), "picture_selector");
            dir.mkdirs();
            long stamp = System.currentTimeMillis();
            for (int i = 0; i < uris.size(); i++) {
                Uri uri = uris.get(i);
                File file = new File(dir, "IMG_" + stamp + "_" + i + "." + extensionOf(app.getContentResolver(), uri));
                if (copy(app.getContentResolver(), uri, file)) {
                    media.add(new LocalMedia(file.getAbsolutePath()));
                } else if (uri.equals(output)) {
                    deleteQuietly(app, uri);
                }
            }
            // The camera's thumbnail stands in when its full-size picture could not be read.
            if (media.isEmpty() && picture != null) {
                File file = new File(dir, "IMG_" + stamp + ".jpg");
                if (saveBitmap(picture, file)) {
                    media.add(new LocalMedia(file.getAbsolutePath()));
                }
            }
            main.post(() -> {
                if (media.isEmpty()) {
                    waiting.onCancel();
                } else {
                    waiting.onResult(media);
                }
            });
        });
    }

    private static String extensionOf(ContentResolver resolver, Uri uri) {
        String type = null;
        try {
            type = resolver.getType(uri);
        } catch (RuntimeException ignored) {
            // no type known
        }
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        return ext == null || ext.isEmpty() ? "jpg" : ext;
    }

    private static boolean copy(ContentResolver resolver, Uri uri, File target) {
        long written = 0;
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                written += n;
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "could not copy " + uri, e);
            written = 0;
        }
        if (written == 0) {
            target.delete();
            return false;
        }
        return true;
    }

    private static boolean saveBitmap(Bitmap bitmap, File target) {
        try (OutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Log.w(TAG, "could not save the camera picture", e);
            return false;
        }
    }

    private void deleteCameraOutput(Context context) {
        if (cameraOutput != null) {
            deleteQuietly(context, cameraOutput);
            cameraOutput = null;
        }
    }

    private static void deleteQuietly(Context context, Uri uri) {
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (RuntimeException ignored) {
            // the entry may already be gone
        }
    }

    private void removeSelf() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
