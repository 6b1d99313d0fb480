/*
 * Limits a ListView's measured height to a maximum taken from XML. When no usable maximum is set,
 * or the maximum is larger than the offered size, the parent's spec is used as is. The
 * constructors chain down to the three-argument one, which reads the attribute once, and onMeasure
 * reads the resulting maxHeight on every measure pass.
 */
package com.dorlalio.danwanqu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import app.main.core.Styleable;

public class ConstraintHeightListView extends ListView {
    /**
     * Maximum height in pixels handed to the measure spec. It stays 500 unless the layout sets the
     * attribute, and any value of -1 or less turns the cap off.
     */
    public float maxHeight = 500;

    public ConstraintHeightListView(Context context) {
        this(context, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Cap the height only when a valid maximum fits inside the available size
        if (maxHeight > heightSize || maxHeight <= -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Example: an offered size of 800 with maxHeight 500 gives an AT_MOST 500 spec, so the
            // list may come out shorter but never taller. The float is truncated toward zero.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Float.valueOf(maxHeight).intValue(), MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ConstraintHeightListView, 0, defStyleAttr);
        int indexCount = typedArray.getIndexCount();
        // Only attributes actually present in the layout are visited, so maxHeight keeps 500 when
        // the attribute is absent.
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0: {
                    maxHeight = typedArray.getDimension(attr, -1);
                    break;
                }
                default:
                    break;
            }
        }
        // Recycling returns the TypedArray to the shared pool, so nothing may be read from it
        // afterwards.
        typedArray.recycle();
    }

}
