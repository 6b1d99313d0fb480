// Stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureMimeType: the choose mode the app passes.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Choose mode: images only. */
    public static int ofImage() {
        return 1;
    }
}
