// Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelectionModel: the settings of one pick and its start.
package com.luck.picture.lib;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * forResult(listener) adds an invisible fragment to the activity (it must be a FragmentActivity);
 * the fragment starts the system intent, copies what comes back into the cache folder and gives
 * the listener one LocalMedia per file, or onCancel when nothing came back.
 */
public class PictureSelectionModel {
    private final Activity activity;
    private final int chooseMode;
    private final boolean camera;
    private int maxSelectNum = 9;
    private ImageEngine imageEngine;

    PictureSelectionModel(Activity activity, int chooseMode, boolean camera) {
        this.activity = activity;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    /** At most this many pictures are handed on (at least 1); above 1 the gallery allows picking several. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = Math.max(1, maxSelectNum);
        return this;
    }

    /** Kept only: the system screens draw their own pictures. */
    public PictureSelectionModel imageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        if (!(activity instanceof FragmentActivity)) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fm.isStateSaved() || fm.isDestroyed()) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        PictureResultFragment fragment = new PictureResultFragment();
        fragment.setRequest(camera, maxSelectNum, listener);
        fm.beginTransaction().add(fragment, "picture-selector-" + System.identityHashCode(fragment))
                .commitAllowingStateLoss();
    }
}
