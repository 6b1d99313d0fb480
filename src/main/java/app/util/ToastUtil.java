/*
 * Shows long or short toasts through the application context, gated by enabled. Long toasts reuse
 * the single stored Toast, so a new message replaces the text of the one already showing.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorlalio.danwanqu.AndroidApplication;

/**
 * Toast展示
 */
public class ToastUtil {
    static {
        new Handler(Looper.getMainLooper());
    }


    public static boolean enabled = true;
    public static Toast toast = null;

    public static void showLongToast(final CharSequence message) {
        if (enabled) {
            if (toast == null) {
                toast = Toast.makeText(AndroidApplication.getAppContext(), message, Toast.LENGTH_LONG);
            } else {
                toast.setText(message);
                toast.setDuration(Toast.LENGTH_LONG);
            }
            toast.show();
        }
    }

    public static void showShortToast(final CharSequence message){
        if (enabled) {
            // Each short toast is a new instance that replaces the shared field, so the next long
            // toast reuses it.
            toast = Toast.makeText(AndroidApplication.getAppContext(), message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
