/*
 * An EditText with no added behaviour; each constructor passes straight to the platform one. The
 * lint suppression allows extending the platform class rather than the AppCompat one.
 */
package com.dorlalio.danwanqu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class MyInputText extends EditText {
    public MyInputText(Context context) {
        super(context);
    }

    public MyInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
