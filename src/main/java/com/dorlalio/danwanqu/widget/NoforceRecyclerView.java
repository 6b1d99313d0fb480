package com.dorlalio.danwanqu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView inside a list row that takes no touches itself: taps on it reach the row, and
 * it never scrolls on its own.
 */
public class NoforceRecyclerView extends RecyclerView {

    public NoforceRecyclerView(Context context) {
        super(context);
    }

    public NoforceRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoforceRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
