// Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelector: hands picking on to the system's gallery and camera.
package com.luck.picture.lib;

import android.app.Activity;

/** PictureSelector.create(activity).openGallery(mode) / openCamera(mode) gives the model to set up and start. */
public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Picks from the system's picture chooser (ACTION_GET_CONTENT, image/*). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode, false);
    }

    /** Takes one photo with the system camera (ACTION_IMAGE_CAPTURE). */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode, true);
    }
}
