// Stand-in for PictureSelector 2.x's com.luck.picture.lib.widget.longimage.ImageViewState: scale and centre a long-image view starts from.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {
    final float scale;
    final PointF center;
    final int orientation;

    /** scale 0 (or less) means "fit the width"; center is in image pixels. */
    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center == null ? new PointF(0, 0) : new PointF(center.x, center.y);
        this.orientation = orientation;
    }
}
