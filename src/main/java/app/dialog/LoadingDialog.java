/*
 * Centred, non-dimming progress dialog that shows a message, or the load_ing string when none is
 * given, and can be updated through setMessage.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorlalio.danwanqu.R;

public class LoadingDialog extends Dialog {

	public Context context;
	public WindowManager.LayoutParams layoutParams;
    public LayoutInflater inflater;
    public TextView messageView;

	public LoadingDialog(Context context, String msg) {
		super(context, R.style.loading_dialog);
        this.context=context;
		// Only touches outside the dialog are blocked from closing it; the back key is left to the
		// default Dialog behaviour.
		this.setCanceledOnTouchOutside(false);
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_load_progress, null);
        messageView = (TextView)view.findViewById(R.id.progress_msg);
        // Only null falls back to the default; an empty string is shown as is, unlike in
        // setMessage, which treats empty the same as null.
        if(msg!=null){
        	messageView.setText(msg);
        }else {
            messageView.setText(context.getResources().getString(R.string.load_ing));
        }
		this.setContentView(view);
		this.layoutParams = getWindow().getAttributes();
        this.layoutParams.gravity = Gravity.CENTER;
        // A dim amount of zero leaves the screen behind the dialog undimmed.
        this.layoutParams.dimAmount = 0.0f;
        this.layoutParams.alpha=1f;
		getWindow().setAttributes(layoutParams);
	}

	public void setMessage(String str) {
		if (!TextUtils.isEmpty(str)) {
            messageView.setText(str);
		} else {
            messageView.setText(context.getResources().getString(R.string.load_ing));
		}
	}

}
