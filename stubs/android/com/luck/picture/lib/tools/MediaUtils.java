// Stand-in for PictureSelector 2.x's com.luck.picture.lib.tools.MediaUtils: the long-image test the app's image engine uses.
package com.luck.picture.lib.tools;

public final class MediaUtils {
    private MediaUtils() {
    }

    /** A picture counts as long when it is more than three times as tall as it is wide. */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
