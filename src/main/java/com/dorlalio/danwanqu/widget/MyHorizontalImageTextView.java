/*
 * Inflates a horizontal icon-and-label layout into this ConstraintLayout and styles both children
 * from XML attributes. Only the two-argument constructor inflates, so an instance built from a
 * Context alone has no children and null textView and imageView. The attribute indices come from
 * the same styleable set that MyVerticalImageTextView reads.
 */
package com.dorlalio.danwanqu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorlalio.danwanqu.R;

import app.main.core.Styleable;

public class MyHorizontalImageTextView extends ConstraintLayout {
    public MyHorizontalImageTextView(Context context) {
        super(context);
    }

    public TextView textView;
    public ImageView imageView;

    public MyHorizontalImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views as children and returns this
        // container, so the lookups search the new children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.my_horizontal_imagetextview, this);
        textView = inflate.findViewById(R.id.tv);
        imageView = inflate.findViewById(R.id.iv);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.MyVerticalImageTextView);
            int textColor = typedArray.getColor(2, Color.WHITE);
            // Read as a plain float and passed to setTextSize, which treats it as scaled pixels;
            // the default is 12.
            float textSize = typedArray.getFloat(4, 12);
            String text = typedArray.getString(3);
            // Used unchanged as both width and height in raw pixels, default 30. A missing icon
            // resource yields id 0.
            Integer iconWidth = typedArray.getInteger(0, 30);
            Integer icon = typedArray.getResourceId(1, 0);
            textView.setText(text);
            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
            // The cast requires the image view's parent to be a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            layoutParams.width = iconWidth;
            layoutParams.height = iconWidth;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(icon);
            typedArray.recycle();
        }

    }

}
