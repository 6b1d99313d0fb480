package app.main.core;

import com.dorlalio.danwanqu.R;

/**
 * Attribute arrays for obtainStyledAttributes, declared in res/values/attrs.xml. The position of
 * an attribute in its array is the index the view reads it with.
 */
public class Styleable {

    /**
     * 0 = maximum height (dimension).
     */
    public static final int[] ConstraintHeightListView = {
            R.attr.chlv_maxHeight
    };

    /**
     * 0 = bottom-left, 1 = top-left, 2 = all corners, 3 = bottom-right, 4 = top-right radius
     * (dimensions).
     */
    public static final int[] Custom_Round_Image_View = {
            R.attr.riv_leftBottomRadius,
            R.attr.riv_leftTopRadius,
            R.attr.riv_radius,
            R.attr.riv_rightBottomRadius,
            R.attr.riv_rightTopRadius
    };

    /**
     * Shared by MyVerticalImageTextView and MyHorizontalImageTextView: 0 = icon width (integer),
     * 1 = icon (drawable reference), 2 = text color, 3 = text, 4 = text size (float).
     */
    public static final int[] MyVerticalImageTextView = {
            R.attr.itv_iconWidth,
            R.attr.itv_image,
            R.attr.itv_textColor,
            R.attr.itv_textContent,
            R.attr.itv_textSize
    };
}
