/*
 * Base class for fragments. onCreateView inflates initLayout without attaching it to the
 * container, binds ButterKnife, then calls initView and initData in that order. It also provides a
 * loading dialog, one toast shared across all fragments, a popup helper, a delayed refresh
 * spinner, and two click-listener bases, one of which throttles taps to one per second per
 * listener.
 */
package com.dorlalio.danwanqu.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.widget.SelectTextPopupWindow;

import app.dialog.LoadingDialog;

import app.util.ToastUtil;

import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Assigned in onAttach, which runs before onCreateView, so initData receives this context and
     * not the application context.
     */
    public Context context;
    public abstract void initView(View view);

    public abstract void initData(Context applicationContext);

    public abstract int initLayout();

    private LoadingDialog loadingDialog;
    /**
     * This toast is static and shared by all fragments. It holds the application context of the
     * fragment that first created it.
     */
    private static Toast toast;
    public View rootView;
    /**
     * The parent passed to onCreateView; it may be null.
     */
    public ViewGroup container;
    public final String TAG = this.getClass().getSimpleName();//获取类的名称

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.context = mContext;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework adds the returned view
        // to its container itself.
        rootView = inflater.inflate(initLayout(), container, false);
        this.container = container;
        ButterKnife.bind(this, rootView);
        this.initView(rootView);
        this.initData(context);

        return rootView;
    }



    /**
     * 获取选择的颜色。
     */
    public int getColorById(int color) {
        // Resolved through the application context, so it works even while the fragment is
        // detached.
        return ContextCompat.getColor(AndroidApplication.getAppContext(), color);
    }


    public io.reactivex.Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }


    public io.reactivex.Scheduler main() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    /**
     * 点击事件封装（防止快速点击）
     */
    public abstract class OnSingleClickListener implements View.OnClickListener {

        /**
         * Held per listener instance, so separate buttons throttle independently; starting at 0
         * lets the first click through.
         */
        private long lastClickTime;
        private static final int MIN_CLICK_DELAY_TIME = 1000; // 最小快速点击时间

        @Override
        public void onClick(View v) {
            long curClickTime = System.currentTimeMillis();
            // Only accepted clicks update the timestamp. Example: after a click accepted at 5000
            // ms, a tap at 5600 is ignored and a tap at 6000 passes, since 1000 >= 1000.
            if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = curClickTime; // 更新上次点击时间
                onSingleClick(v);
            }
        }

        /**
         * 非快速点击的回调
         * @param v
         */
        public abstract void onSingleClick(View v);
    }

    /**
     * 多次点击事件封装（允许连续点击）
     */
    public abstract class OnMultiClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onMultiClick(v);
        }


        public abstract void onMultiClick(View v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void refreshData(SwipeRefreshLayout srl_layout, boolean isFirst) {
        // Same as the activity version: the spinner turns on after 500 ms unless the fragment's
        // lifecycle ends first.
        io.reactivex.Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(io()).observeOn(main()).as(RxLife.as(this))
                .subscribe((Consumer<Long>) aLong -> srl_layout.setRefreshing(true));
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            // The dialog uses getContext, so the first showLoading call needs an attached
            // fragment.
            loadingDialog = new LoadingDialog(getContext(), msg);
        } else {
            loadingDialog.setMessage(msg);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @SuppressLint("ShowToast")
    public void showToast(String msg) {
        try {
            // Reusing the static toast replaces the text of one already on screen instead of
            // queueing a new one.
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        } catch (Exception e) {
            // If creating or showing fails, a new toast is posted to the main looper instead.
            e.printStackTrace();
            Context appContext = context.getApplicationContext();
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show());

        }
    }


    public void showPopupWindow(SelectTextPopupWindow popupWindow, List<String> lists, String checkItem) {
        if (popupWindow != null) {

            // Unlike the activity version, the items are set before the empty check, so an empty
            // list still reaches the popup, but the popup is not shown.
            popupWindow.setItems(lists, checkItem);
            if (lists.size() == 0) {
                ToastUtil.showLongToast(getResources().getString(R.string.nodata_tips));
                return;
            }
            popupWindow.showPopupWindow();
        }
    }
}
