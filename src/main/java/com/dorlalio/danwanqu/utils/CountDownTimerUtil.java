/*
 * Drives a 60-second resend countdown on a text view: each tick disables it and shows the seconds
 * left, and the finish restores its prompt text, clickability and theme colour.
 */
package com.dorlalio.danwanqu.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dorlalio.danwanqu.R;

public class CountDownTimerUtil extends CountDownTimer {
    public TextView countdownView;
    public Context context;
    public CountDownTimerUtil(Context context,  TextView countdownView) {
        // 60100 ms instead of 60000 makes the first tick, near 60100 ms left, show 60 under
        // integer division rather than 59.
        super(60100, 1000);
        this.countdownView = countdownView;
        this.context=context;
    }

    @Override
    public void onFinish() {
        cancel();
        countdownView.setText("获取验证码");
        countdownView.setClickable(true);
        countdownView.setTextColor(context.getResources().getColor(R.color.theme_blue));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        countdownView.setClickable(false);
        countdownView.setText( millisUntilFinished / 1000 + "s后可重新发送");
    }
}
