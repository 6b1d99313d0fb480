/*
 * Reads an asset tag over NFC, fetches that asset's details and shows them, then sends the asset
 * back to the list screen if its name matches the row it was opened for. initView reads the row
 * bean and builds a pending intent that reopens this activity on top, and onResume turns on
 * foreground dispatch with it, so scans arrive in onNewIntent. Each read code goes to
 * getNfcDetail, whose reply is stored in rsp and fills the text views. Commit compares rsp's name
 * with the row's property name, then posts rsp on the "bean" channel that AllotListActivity
 * observes.
 */
package com.dorlalio.danwanqu.module_operator;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dorlalio.danwanqu.module_assetsmanagement.AssetsManagementUtil;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsInfoReq;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsInfoRsp;
import com.dorlalio.danwanqu.module_operator.bean.AllotPropertyBean;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.NfcUtils;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import f.j.a.g_2;

import java.util.ArrayList;
import java.util.List;

import l.e.g.v;
import l.e.g.x;

public class AllotNfcActivity extends BaseActivity {
    @BindView(R.id.tv_nfc_num)
    public TextView tvNfcNum;
    @BindView(R.id.tv_position)
    public TextView tvPosition;
    @BindView(R.id.tv_assets_num)
    public TextView tvAssetsNum;
    @BindView(R.id.tv_asset_type)
    public TextView tvAssetType;
    @BindView(R.id.tv_assets_name)
    public TextView tvAssetsName;
    @BindView(R.id.tv_claim)
    public TextView tvClaim;
    @BindView(R.id.tv_brand)
    public TextView tvBrand;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_specification)
    public TextView tvSpecification;
    @BindView(R.id.tv_purchase_time)
    public TextView tvPurchaseTime;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    /**
     * Null when the device has no NFC adapter; every NFC step checks for this first.
     */
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    /**
     * Each read code is checked against this list before a lookup, and a code already in it is
     * refused with a message.
     */
    private List<String> nfcList = new ArrayList<>();
    /**
     * The last looked-up asset; a later scan replaces it, and commit checks whatever is stored
     * here.
     */
    private GetAssetsInfoRsp rsp;
    /**
     * The row received from the list screen; its property name is what the scanned asset's name
     * must equal.
     */
    private AllotPropertyBean bean;

    @Override
    public int initLayout() {
        return R.layout.activity_allot_nfc;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setmTitle("调拨单");
        bean = (AllotPropertyBean) getIntent().getSerializableExtra(IntentHelper.objectExtra);
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP sends a dispatched tag intent to the running instance through onNewIntent
        // instead of stacking a new screen.
        mPendingIntent = PendingIntent.getActivity(
                this, 0, new Intent(this, getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        if (mNfcAdapter == null) {
            Toast.makeText(activity, "当前手机不支持NFC", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent: ");
        // Stored so the getIntent call below reads the tag intent rather than the one that started
        // the screen.
        setIntent(intent);
        if (mNfcAdapter != null) {
            if (mNfcAdapter.isEnabled()) {
                String code = NfcUtils.readNdefTextOrEmpty(getIntent());
                // An empty code shows a message and skips the lookup.
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.showLongToast("检测不到当前nfc设备信息");
                } else {
                    if (nfcList.contains(code)) {
                        ToastUtil.showLongToast("不可重复添加相同报损设备");
                    } else {
                        getNfcDetail(code);
                    }
                }
            } else {
                Toast.makeText(activity, "请打开nfc功能", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        if (mNfcAdapter != null) {
            if (mNfcAdapter.isEnabled()) {
                // Null filters and tech lists deliver every discovered tag to this activity while
                // it is in the foreground.
                mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);

            } else {
                Toast.makeText(activity, "请打开nfc功能", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the read code as nfcCode to the asset detail endpoint; the loading indicator shown
     * here is hidden again in either callback.
     */
    private void getNfcDetail(String code) {
        String key = StringUtil.generateKey();
        GetAssetsInfoReq req = new GetAssetsInfoReq();
        req.setNfcCode(code);
        try {
            showLoading();
            x request = v.l(AssetsManagementUtil.getDetail);
            request.r("encrypted", RsaUtils.encryptPublic(key));
            request.r("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            request.a(DecodeInfo.class)
                    .t(io())
                    .n(main())
                    .b(g_2.a(this))
                    .b(info -> onDetailResponse(info), (ErrorConsumer) info -> onDetailError(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onDetailError(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }

    private void onDetailResponse(DecodeInfo info) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        // rsp is overwritten before the code is checked, so it keeps whatever data parses even
        // when the code is 0. The message is shown only for code 0, and the fields are filled
        // whenever rsp is not null.
        rsp = ResponseDecoder.parseObject(response.getData(), GetAssetsInfoRsp.class);
        if (response.getCode() == 0) {
            ToastUtil.showLongToast(response.getMessage());
        }
        if (rsp != null) {
            tvNfcNum.setText(rsp.getNfcCode());
            tvPosition.setText(rsp.getPosition());
            tvAssetsNum.setText(rsp.getCode());
            tvAssetType.setText(rsp.getPropertyType());
            tvAssetsName.setText(rsp.getName());
            tvClaim.setText(rsp.getBelong());
            tvBrand.setText(rsp.getBrand());
            tvPrice.setText(rsp.getPrice());
            tvSpecification.setText(rsp.getSpecs());
            tvPurchaseTime.setText(rsp.getCreateTime());
        }

    }


    @OnClick({R.id.btn_other, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // If the row's property name and the scanned name differ, for example because the
            // wrong tag was read, a toast is shown and the screen stays open for another scan.
            case R.id.btn_commit:
                // nothing scanned yet counts as a mismatch
                if(rsp == null || !bean.getPropertyName().equals(rsp.getName())){
                    ToastUtil.showLongToast("当前资产与调拨资产不符合，请重新扫描");
                    return;
                }
                // Posted before finish, for the list screen's observer to write into the tapped
                // row.
                LiveEventBus.get("bean").post(rsp);
                finish();
                break;

        }
    }
}
