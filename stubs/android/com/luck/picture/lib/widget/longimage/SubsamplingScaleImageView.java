// Stand-in for PictureSelector 2.x's com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView: an ImageView that shows a long bitmap fitted to its width, with vertical panning.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the whole bitmap scaled to the view's width (or at the state's scale when it is above 0),
 * starting at the state's centre; a vertical drag pans when pan is enabled. The zoom settings are
 * kept but pinch and double-tap zoom are not done.
 */
public class SubsamplingScaleImageView extends ImageView {
    private final Matrix drawMatrix = new Matrix();
    private Bitmap bitmap;
    private ImageViewState state;
    private boolean quickScaleEnabled = true;
    private boolean zoomEnabled = true;
    private boolean panEnabled = true;
    private int doubleTapZoomDuration = 500;
    private int minimumScaleType = 1;
    private int doubleTapZoomDpi = 160;
    private float offsetY;
    private boolean offsetFromState;
    private float lastY;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * The state's orientation is never read, and of its centre only y is used, whereas the
     * library's view takes orientation, scale and the full centre from the state.
     */
    public void setImage(ImageSource imageSource, ImageViewState state) {
        this.bitmap = imageSource.getBitmap();
        this.state = state;
        this.offsetFromState = true;
        setScaleType(ScaleType.MATRIX);
        setImageBitmap(bitmap);
        updateMatrix();
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    public void setDoubleTapZoomDuration(int durationMs) {
        this.doubleTapZoomDuration = durationMs;
    }

    /**
     * This setting is only stored: the stub always fits the width or uses the state's scale. The
     * library scales by this type instead, for example centre-inside or centre-crop.
     */
    public void setMinimumScaleType(int scaleType) {
        this.minimumScaleType = scaleType;
    }

    public void setDoubleTapZoomDpi(int dpi) {
        this.doubleTapZoomDpi = dpi;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private float scale() {
        if (state != null && state.scale > 0) {
            return state.scale;
        }
        return bitmap.getWidth() > 0 ? (float) getWidth() / bitmap.getWidth() : 1f;
    }

    private void updateMatrix() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = scale();
        if (offsetFromState) {
            offsetFromState = false;
            float centerY = state != null ? state.center.y : 0;
            offsetY = centerY > 0 ? centerY * scale - getHeight() / 2f : 0;
        }
        float maxOffset = Math.max(0, bitmap.getHeight() * scale - getHeight());
        offsetY = Math.max(0, Math.min(maxOffset, offsetY));
        float left = Math.max(0, (getWidth() - bitmap.getWidth() * scale) / 2f);
        drawMatrix.setScale(scale, scale);
        drawMatrix.postTranslate(left, -offsetY);
        setImageMatrix(drawMatrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!panEnabled || bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetY -= event.getY() - lastY;
                lastY = event.getY();
                updateMatrix();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
