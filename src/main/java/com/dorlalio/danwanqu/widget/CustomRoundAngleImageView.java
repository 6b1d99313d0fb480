/*
 * Clips an image view's drawing to a rectangle with four separately sized rounded corners read
 * from XML. The two-argument constructor reads the radii, and onLayout caches the current width
 * and height in viewWidth and viewHeight. onDraw builds the clip path from those fields before the
 * image draws, so drawing relies on a layout pass having run first. Corners are traced as
 * quadratic curves, not circular arcs.
 */
package com.dorlalio.danwanqu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.main.core.Styleable;

public class CustomRoundAngleImageView extends AppCompatImageView {

    /**
     * Marks a corner attribute as unset. Any corner read as this value takes the common radius
     * instead.
     */
    public int defaultValue = 0;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;
    public int radius;
    public float viewWidth;
    public float viewHeight;

    public CustomRoundAngleImageView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The widest left corner plus the widest right corner is the least width the path needs.
        // For example, left radii 10 and 20 with right radii 15 and 5 give 20 + 15 = 35.
        int max = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius,
                bottomRightRadius);
        int max1 = Math.max(topLeftRadius, topRightRadius) +  Math.max(bottomLeftRadius,
                bottomRightRadius);
        // When the view is too small for its corners, no clip is applied and the image draws with
        // square corners. Before the first layout viewHeight is 0, so this test fails and nothing
        // is clipped.
        if (viewWidth >= max && viewHeight > max1){
            Path path = new Path();
            // The path runs clockwise from the end of the top-left corner. Each quadTo uses the
            // rectangle's true corner as its control point, so the curve bends toward it.
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius,
                    viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            // Clipping before super.onDraw hides any image pixels outside the path.
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These cached sizes are what onDraw uses; they refresh on every layout pass.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so the view is
        // drawn in a software layer there.
        if (Build.VERSION.SDK_INT < 18){
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.Custom_Round_Image_View);
            // getDimensionPixelOffset truncates each dimension to whole pixels. The numbers are
            // positions in the styleable array.
            radius = typedArray.getDimensionPixelOffset(2, defaultValue);
            topLeftRadius = typedArray.getDimensionPixelOffset(1, defaultValue);
            topRightRadius = typedArray.getDimensionPixelOffset(4, defaultValue);
            bottomRightRadius = typedArray.getDimensionPixelOffset(3, defaultValue);
            bottomLeftRadius = typedArray.getDimensionPixelOffset(0, defaultValue);

            // Corners left at the default fall back to the common radius
            if (defaultValue == topLeftRadius){
                // A corner explicitly set to 0 cannot be told apart from an unset one, so it also
                // takes the common radius. For example, radius 16 with a top-left of 0 gives a
                // top-left of 16.
                topLeftRadius = radius;
            }
            if (defaultValue == topRightRadius){
                topRightRadius = radius;
            }
            if (defaultValue == bottomRightRadius){
                bottomRightRadius = radius;
            }
            if (defaultValue == bottomLeftRadius){
                bottomLeftRadius = radius;
            }
        typedArray.recycle();
    }
}
