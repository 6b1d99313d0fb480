/*
 * Lets the user pick one role from a two-column grid and signs in with a fixed account tied to
 * that role. initView fills the grid from Constants.roleNames. Taps in the adapter arrive as an
 * index over LiveEventBus, and the observer in initData marks only that entry selected. The
 * confirm button finds the selected role and calls loginByAuthCode, which posts an encrypted form;
 * on a decoded 200 success it stores the user and posts true on FINISH_TAG.
 */
package com.dorlalio.danwanqu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.GetRegisterReq;
import com.dorlalio.danwanqu.bean.RoleInfo;

import app.Constants;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.RoleAdapter;
import app.util.CryptoUtil;
import app.util.LogUtil;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import io.reactivex.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;

import java.util.ArrayList;

public class ShowRoleActivity extends BaseActivity {

    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.tv_welcome_tips)
    public TextView tvWelcomeTips;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;

    /**
     * One RoleInfo per role name, handed to the adapter in initView; onClick reads the selection
     * from this list.
     */
    public ArrayList<RoleInfo> roles = new ArrayList<>();
    public RoleAdapter roleAdapter;

    @Override
    public void initData() {
        // The observer is tied to this activity's lifecycle, so events stop once it is destroyed;
        // the Integer is treated as a position in the adapter's data.
        LiveEventBus.get(RoleAdapter.EVENT_KEY, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

                // Single selection: with 4 items and index 2, items 0, 1 and 3 are cleared and
                // item 2 is set; an index outside the list clears every item.
                for (int i = 0; i < roleAdapter.getData().size(); i++) {

                    RoleInfo item = roleAdapter.getData().get(i);
                    if (i == integer) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }

                // A full refresh is needed because the previously selected item changed too, not
                // just the tapped one.
                roleAdapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    public void initView() {
        setmTitle("演示模式");
        btnCommit.setText("确定");
        // Roles keep the order of Constants.roleNames, so grid positions match that array's
        // indices.
        for (String str : Constants.roleNames) {
            RoleInfo roleInfo = new RoleInfo(str);
            roles.add(roleInfo);
        }
        roleAdapter = new RoleAdapter(this, roles);
        // Two columns; nested scrolling is turned off so the grid scrolls with its parent instead
        // of on its own.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(manager);
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(roleAdapter);
    }

    @OnClick({R.id.btn_commit, R.id.btn_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Every selected role starts its own login; with no selection the tap does
                // nothing.
                for (RoleInfo role : roles) {
                    if (role.isSelect()) {
                        // Each known role name maps to a fixed account string, always sent with
                        // the same code; a name not listed here does nothing.
                        switch (role.getName()) {
                            case "物业":
                                loginByAuthCode("10000000002", "0000");
                                break;
                            case "企业员工":
                                loginByAuthCode("10000000004", "0000");
                                break;
                            case "物业管理员":
                                loginByAuthCode("10000000006", "0000");
                                break;
                            case "企业管理员":
                                loginByAuthCode("10000000007", "0000");
                                break;
                            case "运营":
                                loginByAuthCode("10000000003", "0000");
                                break;
                            case "运营管理员":
                                loginByAuthCode("10000000005", "0000");
                                break;
                            case "业主":
                                loginByAuthCode("10000000001", "0000");
                                break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * Puts account and code into a GetRegisterReq and posts two form fields: a fresh key from
     * StringUtil.generateKey encrypted by RsaUtils.encryptPublic, and the request JSON encrypted
     * with that same key by CryptoUtil. The reply is parsed as DecodeInfo, and RxLife.as(this)
     * ends the subscription with the activity so callbacks do not reach a destroyed screen.
     * Exceptions thrown while building the request are caught and printed.
     */
    public final void loginByAuthCode(final String account, String code) {

        final String key = StringUtil.generateKey();
        GetRegisterReq request = new GetRegisterReq();
        request.setAccount(account);
        request.setCode(code);


        try {

            showLoading();
            ObservableLife<DecodeInfo> hhh = RxHttp.postForm("/park/app/login/loginByAuthCode")
                    .add("encrypted", RsaUtils.encryptPublic(key))
                    .add("requestData", CryptoUtil.encrypt((new Gson().toJson(request)), key))
                    .asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this));

            // Success and failure each get their own handler, and both hide the loading indicator
            // shown just above.
            hhh.subscribe((Consumer<DecodeInfo>) info -> onLoginResult(info)
                    , (ErrorConsumer) error -> onLoginError(error));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the loading indicator first so it goes away whatever the outcome. Any decoded code
     * other than 200 shows its message as a long toast and stops; a 200 reply still needs
     * isSuccess() before setUserInfo stores it and true is posted on FINISH_TAG.
     */
    private void onLoginResult(DecodeInfo info) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        LogUtil.debug("--------", new Gson().toJson(response));
        if (response.getCode() != 200) {
            ToastUtil.showLongToast(response.getMessage());
            return;
        }
        if (response.isSuccess()) {
            setUserInfo(response, true);
            LiveEventBus.get("FINISH_TAG").post(true);
        }
    }

    /**
     * Lets the ErrorInfo display itself once loading is hidden.
     */
    private void onLoginError(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_show_role;
    }
}
