/*
 * Collects a new visitor invitation, validates it, submits it encrypted and then opens the detail
 * screen for the created id. Time labels are set through DatePickerHelper callbacks into
 * dateClickListener. The room comes back as an id/name string through a LiveEventBus observer. The
 * plate is typed on a custom KeyboardHelper keyboard instead of the system one. commit builds a
 * GetVisitorInviteCreateReq, encrypts it with a fresh key that is sent RSA-encrypted alongside it,
 * and handles the decoded reply on the main thread. Touch and back-key overrides hide that
 * keyboard when focus leaves the plate field.
 */
package com.dorlalio.danwanqu.module_visitorinvite.ui;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.activity.SelectRoomNumActivity;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_visitorinvite.VisitorInviteUtil;
import com.dorlalio.danwanqu.module_visitorinvite.bean.GetVisitorInviteCreateReq;
import com.dorlalio.danwanqu.widget.MyInputText;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.dialog.DatePickerHelper;
import app.util.CryptoUtil;
import app.util.DateUtil;
import app.util.IntentHelper;
import app.util.KeyboardHelper;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 访客邀请
 */


public class VisitorInviteCreateActivity extends BaseActivity implements DatePickerHelper.OnDateClickListener {


    /**
     * Raw dash-form dates from the picker, used only for the order check in dateClickListener.
     * Both start as null, so the first check of either one passes null for the other bound, and
     * DateUtil decides how to treat that.
     */
    private String startTime;
    private String endTime;
    /**
     * Filled from the room message; roomId is what gets submitted, while roomName is only
     * displayed.
     */
    private String roomId;
    private String roomName;

    private DatePickerHelper timePickerView;
    private KeyboardHelper keyboardUtil;


    @BindView(R.id.tv_beginTime)
    public TextView tvBeginTime;

    @BindView(R.id.tv_endTime)
    public TextView tvEndTime;

    @BindView(R.id.et_visitorPhone)
    public EditText etVisitorPhone;

    @BindView(R.id.et_visitorName)
    public EditText etVisitorName;

    @BindView(R.id.et_visit_content)
    public EditText etVisitContent;

    @BindView(R.id.tv_plate)
    public MyInputText tvPlate;

    @BindView(R.id.keyboard_view)
    public KeyboardView keyboardView;

    @BindView(R.id.tv_room_num)
    public TextView tvRoomNum;

    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;

    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;


    @Override
    public int initLayout() {
        return R.layout.activity_visitor_invite_create;
    }

    @Override
    public void initData() {
        // The observer is tied to this activity's lifecycle. It splits the message on a slash:
        // "12/A301" gives roomId "12" and roomName "A301". Any text after a second slash is
        // dropped, and a message with no slash throws at index 1.
        LiveEventBus.get(TAG, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                roomId = s.split("/")[0];
                roomName = s.split("/")[1];
                tvRoomNum.setText(roomName);


            }
        });

    }

    @Override
    public void initView() {
        setmTitle("访客邀请");

        timePickerView = new DatePickerHelper(this);
        timePickerView.setListener(this);

        // The helper is bound to the plate field; the touch listener in onStart is what shows it.
        keyboardUtil = new KeyboardHelper(this, tvPlate);

    }


    @OnClick({2131231534, 2131231467, 2131231520, 2131231490, 2131230845})
    public void onViewClicked(View view) {
        // Only four ids have cases; a click from any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_commit:
                // Checks run in order, and the first empty field shows its toast and ends
                // handling, so the user sees one message at a time.
                if (StringUtil.isEmpty(tvBeginTime.getText().toString())) {
                    ToastUtil.showLongToast("请选择拜访开始时间");
                    break;
                }

                if (StringUtil.isEmpty(tvEndTime.getText().toString())) {
                    ToastUtil.showLongToast("请选择拜访结束时间");
                    break;
                }

                if (StringUtil.isEmpty(etVisitorName.getText().toString())) {
                    ToastUtil.showLongToast("请输入访客姓名");
                    break;
                }

                if (StringUtil.isEmpty(etVisitorPhone.getText().toString())) {
                    ToastUtil.showLongToast("请输入访客手机号");
                    break;
                }

                // This checks the visible room label, but the request carries roomId.
                if (StringUtil.isEmpty(tvRoomNum.getText().toString())) {
                    ToastUtil.showLongToast("请选择拜访房间号");
                    break;
                }

                commit();
                break;

            case R.id.tv_beginTime:
                // The START and END tags come back as the type argument of dateClickListener.
                timePickerView.showDatePicker("START");
                break;

            case R.id.tv_endTime:
                timePickerView.showDatePicker("END");
                break;

            case R.id.tv_room_num:
                // The observer in initData listens on the same TAG key, which is where the picked
                // room is expected to arrive.
                IntentHelper.startWithStrings(this, SelectRoomNumActivity.class, TAG, "访客");
                break;
        }
    }

    private void commit() {
        // A fresh key is made for every submission. It is RSA-encrypted into the encrypted field,
        // and the JSON request encrypted with it goes into requestData.
        String key = StringUtil.generateKey();
        GetVisitorInviteCreateReq req = new GetVisitorInviteCreateReq();
        // Times are read from the labels, not from startTime and endTime, so slash-form values are
        // sent.
        req.setBeginTime(tvBeginTime.getText().toString());
        req.setEndTime(tvEndTime.getText().toString());
        req.setName(etVisitorName.getText().toString());
        req.setPhone(etVisitorPhone.getText().toString());
        req.setVisitPurpose(etVisitContent.getText().toString());
        req.setLicensePlateNumber(tvPlate.getText().toString());
        req.setVisitRoom(roomId);
        try {
            showLoading();
            RxHttpJsonParam builder = RxHttp.postJson(VisitorInviteUtil.VISITOR_ADD);
            builder.add("encrypted", RsaUtils.encryptPublic(key));
            builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));

            // The reply is parsed into DecodeInfo off the main thread and delivered on the main
            // thread. RxLife ties the subscription to this activity's lifecycle.
            com.rxjava.rxlife.ObservableLife ob = (com.rxjava.rxlife.ObservableLife) builder
                    .asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this));
            // Both callbacks hide the loading indicator that was shown before the request.
            ob.subscribe(
                    (io.reactivex.functions.Consumer<DecodeInfo>) decodeInfo -> handleDecodedResponse(decodeInfo),
                    (ErrorConsumer) errorInfo -> showError(errorInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleDecodedResponse(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        // The reply envelope is itself encrypted and is decoded from its two fields before the
        // code is read.
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        if (response.getCode() == 200) {
            ToastUtil.showLongToast("提交成功！");
            // On success, data holds the new invitation's id. finish removes the form so Back does
            // not return to it.
            IntentHelper.startWithId(this, VisitorInviteDetailActivity.class, ResponseDecoder.parse(response.getData(), Integer.class));
            finish();
        } else {
            // Any code other than 200 shows the server's message and leaves the form open for
            // another try.
            ToastUtil.showLongToast(response.getMessage());
        }
    }

    private void showError(ErrorInfo errorInfo) throws Exception {
        hideLoading();
        errorInfo.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void dateClickListener(String date, String type) {

        // Each dash becomes a slash, so the label shows a different format from the stored value.
        String ff = StringUtil.replaceChars(date, "-", "/");
        switch (type) {
            case "START":
                // startTime and the label are both set only when the pair passes.
                if (DateUtil.checkBookingTime(date, endTime, 0.0)) {
                    startTime = date;
                    tvBeginTime.setText(ff);
                }
                break;
            case "END":
                // The end is checked against the stored dash-form start, not against the label.
                if (DateUtil.checkBookingTime(startTime, date, 0.0)) {
                    endTime = date;
                    tvEndTime.setText(ff);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The listener is set again each time the activity starts. Returning false lets the field
        // still handle the touch, such as focus and cursor placement.
        tvPlate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.disableSystemInput();
                keyboardUtil.showKeyboard();
                return false;
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides the custom keyboard and only closes the screen on a later press. The
        // method returns false for every key without calling super, so default key handling does
        // not run from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键

            if (keyboardUtil != null && keyboardUtil.isKeyboardShowing()) {
                keyboardUtil.hideKeyboard();
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * 点击EditText之外区域，关闭键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // This only runs for touches that no child view consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && v.getWindowToken() != null) {
                keyboardUtil.hideKeyboard();
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch passes through here before any child view sees it. Calling super afterwards
        // means the touched view still gets the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {
                keyboardUtil.hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 当前焦点不是车牌输入框时返回true，表示需要隐藏键盘
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // A null focus is not an instance of MyInputText, so having no focused view also counts as
        // a reason to hide. The event argument is not consulted.
        if (v instanceof MyInputText) {
            return false;
        }
        return true;
    }
}
