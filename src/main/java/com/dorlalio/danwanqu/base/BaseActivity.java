/*
 * Base class for the app's activities. onCreate sets window flags, installs the layout (under an
 * inflated 50dp title bar when enabled) and binds views with ButterKnife. It then fixes the
 * orientation and calls the subclass's initView and initData in that order. The title, status-bar
 * and rotation flags are read only during onCreate, so their setters take effect only if called
 * before that point. Shared helpers include a verification-code request (an RSA-encrypted AES key
 * plus an AES-encrypted body), saving the logged-in user into preferences, and a lazily created
 * loading dialog. There is also touch filtering that drops fast taps and hides the keyboard, plus
 * a one-time observer that logs out on a "relogin" event.
 */
package com.dorlalio.danwanqu.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.activity.MainActivity;
import com.dorlalio.danwanqu.activity.RegisterActivity;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.GetVerifyCodeReq;
import com.dorlalio.danwanqu.bean.UserInfo;
import com.dorlalio.danwanqu.widget.MarqueeTextView;
import com.dorlalio.danwanqu.widget.SelectTextPopupWindow;

import app.ErrorConsumer;
import app.ResponseDecoder;

import app.dialog.LoadingDialog;

import app.util.CryptoUtil;
import app.util.DensityUtil;
import app.util.IntentHelper;
import app.util.LogUtil;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.rxjava.rxlife.RxLife;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public abstract  class BaseActivity extends AppCompatActivity {
    /**
     * Simple class name of the concrete subclass, since getClass runs on the actual instance.
     */
    public final String TAG = this.getClass().getSimpleName();//获取类的名称
    public Context context;


    public abstract void initView();

    public abstract void initData();

    public abstract int initLayout();


    /**
     * These timestamps are static, so every activity shares them; a tap in one activity counts
     * against the next tap anywhere in the app.
     */
    private static final int MIN_DELAY_TIME = 200; // 两次点击间隔不能少于200ms
    private static long lastClickTime;
    private static final int CLICK_DELAY_TIME = 1000; // 重复提交时间间隔
    private static long lastCommitClickTime;
    public final Activity activity = this;
    private static Toast toast;
    /**
     * Created on first showLoading and reused after that; onDestroy dismisses it and drops the
     * reference.
     */
    private LoadingDialog loadingDialog;
    /*
     *标题栏控件
     * */
    public MarqueeTextView tb_title_tv;
    public TextView tb_left_tv, tb_right_tv;
    public ImageView tb_left_iv, tb_right_iv;
    public LinearLayout tb_left_ll, tb_right_ll;
    /**
     * Set only when isShowTitle is true; otherwise all tb_ fields stay null, which is why
     * setmTitle and showTileRight check for null.
     */
    public View titleView;

    private boolean isShowTitle = true;
    private boolean isShowStatusBar = true;
    /**
     * In onCreate, true requests portrait and false requests landscape.
     */
    private boolean isAllowScreenRoate = true;
    /**
     * When true, dispatchTouchEvent skips both the fast-tap filter and the keyboard hiding.
     */
    public boolean isSetFastClick = false;

    /**
     * onStart runs on every return to the foreground, so this flag keeps the relogin observer from
     * being registered more than once per instance.
     */
    private boolean isReloginObserved = false;

    /**
     * Inflates a fresh bar each call and overwrites the tb_ fields; both side containers are wired
     * here, the left one to finish the activity.
     */
    private View getTitleView() {
        titleView = getLayoutInflater().inflate(R.layout.title_bar_layout, null);
        tb_left_ll = titleView.findViewById(R.id.tb_left_ll);
        tb_right_ll = titleView.findViewById(R.id.tb_right_ll);
        tb_title_tv = titleView.findViewById(R.id.tb_title_tv);
        tb_left_tv = titleView.findViewById(R.id.tb_left_tv);
        tb_right_tv = titleView.findViewById(R.id.tb_right_tv);
        tb_left_iv = titleView.findViewById(R.id.tb_left_iv);
        tb_right_iv = titleView.findViewById(R.id.tb_right_iv);
        tb_left_ll.setOnClickListener(this::onBackClick);
        tb_right_ll.setOnClickListener(this::onTileRightOnClick);
        return titleView;
    }


    /**
     * Hook for the right side of the title bar; does nothing unless a subclass overrides it.
     */
    public void onTileRightOnClick(View view) {

    }
    /**
     * 获取设置的颜色。
     */
    public int getColorById(int color) {
        // Resolves the color resource through the application context, so it ignores any
        // activity-level theme.
        return androidx.core.content.ContextCompat.getColor(getApplicationContext(), color);
    }

    public void setShowTitle(boolean isShow) {
        this.isShowTitle = isShow;
    }

    public void setShowStatusBar(boolean isShow) {
        this.isShowStatusBar = isShow;
    }

    public void setAllowScreenRoate(boolean isroate) {
        this.isAllowScreenRoate = isroate;
    }


    /**
     * 设置当前页面主标题
     *
     * @param titleName
     */
    public void setmTitle(String titleName) {
        // Does nothing when the title bar was not built.
        if (tb_title_tv != null)
            tb_title_tv.setText(titleName);
    }

    public void showTileRight() {
        if (tb_right_ll != null)
            tb_right_ll.setVisibility(View.VISIBLE);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * 处理获取验证码接口的返回结果
     *
     * @param response 加密的返回数据
     */
    private void onVerifyCodeResponse(DecodeInfo response) throws Exception {
        // The loading dialog shown by getVerifyCode is hidden first, whatever the outcome.
        hideLoading();
        Response res = ResponseDecoder.decode(response.getEncrypted(), response.getRequestData());
        // On success, posts to the register screen's event key and shows a toast; the code-500
        // check below runs on its own, and any other failure shows nothing.
        if (res.isSuccess()) {
            LiveEventBus.get(RegisterActivity.verifyCodeSuccessEvent).post(Boolean.TRUE);
            ToastUtil.showLongToast("已发送验证码");
        }
        if (res.getCode() == 500) {
            ToastUtil.showLongToast(res.getMessage());
        }
    }

    /**
     * 显示服务端的提示
     *
     * @param errorInfo 错误实体
     */
    private void onVerifyCodeError(ErrorInfo errorInfo) throws Exception {
        hideLoading();
        errorInfo.show();
    }

    /**
     * 获取手机验证码
     *
     * @param mobilePhone 手机号
     * @param codeType    验证码类型
     */
    public void getVerifyCode(String mobilePhone, int codeType) {
        // The only check is the length: a 10-character number gets the toast and no request is
        // sent, while any 11 characters pass.
        if (mobilePhone.length() != 11) {
            ToastUtil.showLongToast("当前手机号不合法，请更正");
            return;
        }

        // A new AES key per request: the key travels RSA-encrypted under "encrypted", and the JSON
        // body travels AES-encrypted under "requestData".
        String aesKey = StringUtil.generateKey();
        GetVerifyCodeReq infoReq = new GetVerifyCodeReq();
        infoReq.setCodeType(codeType);
        infoReq.setMobilePhone(mobilePhone);

        try {
            showLoading();
            RxHttpJsonParam param = RxHttp.postJson("/park/app/login/getCode");
            param.add("encrypted", RsaUtils.encryptPublic(aesKey));
            param.add("requestData", CryptoUtil.encrypt(new Gson().toJson(infoReq), aesKey));
            // The request runs on the IO scheduler, callbacks run on the main thread, and RxLife
            // ties the subscription to this activity's lifecycle.
            param.asClass(DecodeInfo.class)
                    .subscribeOn(io()).observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe((io.reactivex.functions.Consumer<DecodeInfo>) response -> onVerifyCodeResponse(response),
                            (ErrorConsumer) errorInfo -> onVerifyCodeError(errorInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 设置用户信息
     *
     * @param res
     */
    public void setUserInfo(Response res, boolean isSkip) {

        // Round-trips the generic response data through JSON to convert it into a UserInfo.
        UserInfo userInfo = new Gson().fromJson(new Gson().toJson(res.getData()), UserInfo.class);
        LogUtil.debug("setUserInfo----" + userInfo.getUser().getNickName());
        SpUtil.putString("USER_INFO", new Gson().toJson(userInfo));
        SpUtil.putString("PIC_URL", userInfo.getPicUrl());
        SpUtil.putBoolean(activity, "USER_ROLE", userInfo.isOperationalRole());
        SpUtil.putInt(this, "USER_ID", userInfo.getUser().getId());
        SpUtil.putString(this, "USER_AVATAR", userInfo.getUser().getAvatar());
        SpUtil.putString("USER_ACCOUNT", userInfo.getUser().getAccount());
        SpUtil.putString("USER_PHONE", userInfo.getUser().getPhone());
        SpUtil.putString("USER_NAME", userInfo.getUser().getNickName());
        SpUtil.putString("USER_SERVICE", new Gson().toJson(userInfo.getUser().getServiceList()));
        // Only when isSkip is true are the token and logged-in flag stored, after which
        // MainActivity opens and this screen finishes; with false, only profile fields are
        // refreshed.
        if (isSkip) {
            SpUtil.putBoolean(this, "IS_USER_LOGINED", true);
            SpUtil.putString("USER_TOKEN", userInfo.getToken());
            IntentHelper.startActivity(this, MainActivity.class);
            finish();
        }


    }


    public io.reactivex.Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }


    public io.reactivex.Scheduler main() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    /**
     * 点击不能过快
     */
    public static boolean isFastClick() {
        // Every call updates the timestamp, even a rejected one. Example: calls at 1000, 1150 and
        // 1300 ms return false, true and true, because each gap of 150 ms is under 200.
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 重复点击间隔不能少于1秒
     */
    public static boolean isCommitFastClick() {
        // Same scheme as isFastClick, with a 1000 ms window and its own timestamp, so the two
        // checks do not affect each other.
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastCommitClickTime) < CLICK_DELAY_TIME) {
            flag = true;
        }
        lastCommitClickTime = curClickTime;
        return flag;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * 是否注册事件分发
     *
     * @return true 注册；false 不注册，默认不注册
     */
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.context = this;
        // Registers this activity with ActivityCollector; onDestroy removes it.
        ActivityCollector.addActivity(this);
        if (!isShowTitle) {
            // A window feature must be requested before any content is set, hence before
            // setContentView below.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (!isShowStatusBar) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setContentView(initLayout());
        // Binding must follow setContentView so that the ids resolve inside the installed layout.
        ButterKnife.bind(this);
        if (!isAllowScreenRoate) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 如果当前 Activity 不是任务的根，且是由启动器图标启动的，则直接关闭
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // Reached only when the launcher check above did not finish the activity; the views are
        // ready before initData loads data.
        initView();
        initData();

    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The bar is added at 50dp height and the page layout gets a 50dp top margin, so both sit
        // in the content frame without overlapping.
        if (isShowTitle) {
            ViewGroup.LayoutParams layoutParams;
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this, 50.0f));
            this.addContentView(getTitleView(), layoutParams);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.topMargin = DensityUtil.dpToPx(this, 50.0f);
            this.addContentView(getLayoutInflater().inflate(layoutResID, null), layoutParams2);

        } else {
            super.setContentView(layoutResID);
        }

    }

    public int dp2px(float dp) {
        return DensityUtil.dpToPx(this, dp);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The observer is tied to this activity as lifecycle owner; only the exact string
        // "relogin" triggers finishing and the logout flow.
        if (isReloginObserved) {
            return;
        }
        isReloginObserved = true;
        LiveEventBus.get("relogin", String.class).observe(this, new Observer<String>() {

            @Override
            public void onChanged(String s) {
                if ("relogin".equals(s)) {
                    getActivity().finish();
                    AndroidApplication.getInstance().logoutToLogin(BaseActivity.this);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the collector and dismissing the dialog here avoids keeping a dialog attached to
        // a destroyed window.
        ActivityCollector.removeActivity(this);
        hideLoading();
        loadingDialog = null;
    }

    public void refreshData(SwipeRefreshLayout srl_layout, boolean isFirst) {

        // Turns the refresh spinner on 500 ms later, on the main thread; RxLife drops the timer if
        // the lifecycle ends first.
        io.reactivex.Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(io()).observeOn(main()).as(RxLife.as(this))
                .subscribe((io.reactivex.functions.Consumer<Long>) aLong -> srl_layout.setRefreshing(true));
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String msg) {
        // A null message is passed straight to the dialog; an existing dialog is reused with its
        // message replaced.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, msg);
        } else {
            loadingDialog.setMessage(msg);
        }
        loadingDialog.show();
    }

    public void showEmpty() {
    }


    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Nothing happens when no view has focus.
        if (getCurrentFocus() != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    public void showPopupWindow(SelectTextPopupWindow popupWindow, List<String> lists, String checkItem) {
        // A null popup is ignored; an empty list shows the no-data toast and the popup stays
        // hidden.
        if (popupWindow != null) {
            if (lists.size() == 0) {
                ToastUtil.showLongToast(getResources().getString(R.string.nodata_tips));
                return;
            }
            popupWindow.setItems(lists, checkItem);
            popupWindow.showPopupWindow();
        }
    }

    // 拦截过快的点击，并在点击输入框以外的区域时隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (isSetFastClick) {
            return super.dispatchTouchEvent(event);
        }


        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch-down within 200 ms of the last isFastClick call is consumed here and reaches
            // no view, together with its later move and up events.
            if (isFastClick()) {
                return true;
            }
        }
        //获得当前得到焦点的View
        View v = getCurrentFocus();
        // Only a focused EditText is checked, so taps elsewhere while a non-text view has focus
        // leave the keyboard alone.
        if (isShouldHideInput(v, event)) {
            hideSoftInput(v.getWindowToken());
        }
        //让原本该执行的点击事件继续执行
        return super.dispatchTouchEvent(event);
    }

    //判断触控位置是否在获得焦点的EditText之外
    private boolean isShouldHideInput(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {
            //获取当前得到焦点的控件左上方坐标
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // The bounds are compared strictly. Example: an EditText at left 100 and width 200 has
            // right 300, so a tap at x = 300 counts as outside and hides the keyboard.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            //判断触控位置是否为EditText
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            return !isInEt;
        }
        return false;
    }

    //隐藏软键盘
    private void hideSoftInput(IBinder token) {
        // A null token, from a view without a window, is skipped.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

}
