/*
 * Builds a custom_dialog styled dialog whose content is four fifths of the screen width, such as
 * 864 px on a 1080 px screen, and full height. It starts cancelable by back and outside touch.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;

public class DialogUtil {

    public static Dialog createPopupDialog(Context context, View view) {
        int width = DisplayUtil.getScreenWidth(AndroidApplication.getAppContext()) * 4 / 5;
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

}
