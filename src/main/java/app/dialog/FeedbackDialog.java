/*
 * Bottom-anchored dialog fragment that collects a short line of text and passes it to a
 * FeedbackListener on submit. onCreateDialog creates the Dialog, then runs initViews, initWindow
 * and setListeners in that order, since the last two use the views that initViews looks up. The
 * keyboard is opened 300 ms after onResume and hidden 200 ms after dismissal, both through the
 * shared handler. onDestroy dismisses the dialog, drops pending runnables and nulls the dialog,
 * listener and handler.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlalio.danwanqu.R;

import app.util.ToastUtil;

public class FeedbackDialog extends androidx.fragment.app.DialogFragment {

    public Dialog dialog;
    public View rootView;
    public EditText inputEditText;
    public TextView cancelView, submitView;
    public FeedbackListener listener;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so the
     * delayed keyboard runnables run on that thread.
     */
    public Handler handler = new Handler();

    /**
     * The view is focused first so the input method has a target; nothing happens if the service
     * is unavailable.
     */
    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public interface FeedbackListener {
        void sendStr(String str);
    }

    /**
     * The framework recreates fragments through this constructor; the listener is then null, and
     * submit only closes the dialog.
     */
    public FeedbackDialog() {
    }

    public FeedbackDialog(FeedbackListener listener) {
        this.listener = listener;
    }

    private void onSubmitClick(View view) {
        String text = inputEditText.getText().toString().trim();
        // Rejects trimmed text that is empty or longer than 200 characters; both cases show the
        // same toast and leave the dialog open, e.g. 201 characters is refused.
        if(TextUtils.isEmpty(text) || text.length() > 200){
            ToastUtil.showLongToast("输入不能为空");
            return;
        }
        if (listener != null) {
            listener.sendStr(text);
        }
        // Dismissing fires the dismiss listener set in setListeners, which schedules hiding the
        // keyboard.
        dialog.dismiss();
    }

    private void onCancelClick(View view) {
        dialog.dismiss();
    }

    // 创建对话框
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        initViews();
        initWindow();
        setListeners();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (handler != null) {
            // Removes pending keyboard runnables so none of them run against a destroyed fragment.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 300 ms delay gives the dialog window time to appear before focus is requested and
        // the keyboard is opened.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(inputEditText);
            }
        }, 300);
    }


    public void hideKeyboard() {
        try {
            // Either the activity or its focused view can be null once the dialog is gone; the
            // catch then leaves the keyboard as it is.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            // nullpoint...
        }
    }

    public final void setListeners() {
        submitView.setOnClickListener(view -> onSubmitClick(view));

        cancelView.setOnClickListener(view -> onCancelClick(view));

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard from whichever view holds focus in the activity once the
                // dismissal has settled.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                }, 200);
            }
        });
    }

    public final void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.input_feed_back_dialog_layout, null);
        inputEditText = rootView.findViewById(R.id.dialog_input_et);
        cancelView = rootView.findViewById(R.id.dialog_cancel_tv);
        submitView = rootView.findViewById(R.id.dialog_submit_tv);
        TextView numberTextView = rootView.findViewById(R.id.dialog_text_number_tv);
        dialog.setContentView(rootView);
    }

    public final void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width, a fixed height of 800 pixels, and pinned to the bottom edge.
        dialogParams.width = dm.widthPixels;
        dialogParams.height = 800;
        dialogParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(dialogParams);
        // Focusable in touch mode is needed so that requestFocus in showKeyboard can succeed.
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
    }

}
