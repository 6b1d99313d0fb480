/*
 * Runs a camera QR scanner. startScan requests the camera permission and starts this activity only
 * after the permission is granted. The ZXingView follows the activity lifecycle: the camera starts
 * and the delegate is set in onStart, spotting and the scan frame begin in onResume, both stop in
 * onStop, and the view is released in onDestroy. A successful scan vibrates and closes the screen
 * unless the result text is empty. The flash control flips flashOn, and the flashlight follows it.
 */
package com.dorlalio.danwanqu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;

public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Local flashlight state starting false, so the first tap turns the light on.
     */
    public boolean flashOn;
    @BindView(R.id.tv_light)
    public TextView tvLight;
    @BindView(R.id.zxing)
    public ZXingView zxing;

    // Asks for the camera permission, then opens the scanner.
    public static void startScan(final Activity activity) {
        PermissionRequest request = AndPermission.with(activity).runtime().permission("android.permission.CAMERA");
        // The start is posted through runOnUiThread so it runs on the main thread whichever thread
        // delivers the grant; no denial handler is registered.
        request.onGranted(list -> activity.runOnUiThread(() -> activity.startActivity(new Intent(activity, ScanCodeActivity.class))));
        request.start();
    }

    @Override
    public void initData() {
        getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        setmTitle("扫一扫");
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Vibrates before the empty check, so even an empty result gives feedback while the screen
        // stays open.
        vibrate2();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // The camera is stopped again here before the view is destroyed, even though onStop
        // already stopped it.
        this.zxing.stopCamera();
        this.zxing.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.zxing.startSpotAndShowRect();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.zxing.startCamera();
        // The delegate is attached in onStart, before onResume starts spotting, so results have a
        // receiver.
        this.zxing.setDelegate(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.zxing.stopCamera();
        this.zxing.stopSpotAndHiddenRect();
    }

    // Toggles the flashlight.
    @OnClick({R.id.tv_light})
    public void onViewClicked() {
        boolean turnOn = !this.flashOn;
        this.flashOn = turnOn;
        if (turnOn) {
            this.zxing.openFlashlight();
        } else {
            this.zxing.closeFlashlight();
        }
    }

    public final void vibrate2() {
        ((Vibrator) getSystemService("vibrator")).vibrate(200L);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_scancode;
    }
}
