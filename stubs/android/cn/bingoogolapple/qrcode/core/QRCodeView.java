// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView: no camera here; it records the scanner's state and shows it as text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The scanner view. Without a camera it never scans anything by itself: startCamera, startSpot and
 * the flashlight calls only change the state shown in the middle of the view, and the delegate is
 * never called from here.
 */
public abstract class QRCodeView extends FrameLayout {

    /** Callbacks a scanner delivers to its host. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final TextView statusView;
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean rectShown;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        statusView.setGravity(Gravity.CENTER);
        addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showState();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOpen = true;
        showState();
    }

    public void stopCamera() {
        spotting = false;
        rectShown = false;
        flashlightOn = false;
        cameraOpen = false;
        showState();
    }

    /** Starts recognising; opens the camera first when it is closed. */
    private void startSpot() {
        if (!cameraOpen) {
            startCamera();
        }
        spotting = true;
        showState();
    }

    private void stopSpot() {
        spotting = false;
        showState();
    }

    public void startSpotAndShowRect() {
        startSpot();
        rectShown = true;
        showState();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        rectShown = false;
        showState();
    }

    /** Only takes effect while the camera is open. */
    public void openFlashlight() {
        if (cameraOpen) {
            flashlightOn = true;
            showState();
        }
    }

    public void closeFlashlight() {
        flashlightOn = false;
        showState();
    }

    /** Releases the camera and forgets the delegate. */
    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private void showState() {
        StringBuilder text = new StringBuilder("QR scanner (no camera on this device)\n");
        if (!cameraOpen) {
            text.append("camera off");
        } else if (spotting) {
            text.append(rectShown ? "scanning, frame shown" : "scanning");
        } else {
            text.append("camera on");
        }
        if (flashlightOn) {
            text.append(", flashlight on");
        }
        statusView.setText(text);
    }
}
