/*
 * Lets the operator scan an asset's NFC tag, shows that asset's details from the server, and hands
 * the asset back to the allocation list if it matches the tapped row. initView takes the row's
 * AllotPropertyBean from the intent and prepares NFC foreground dispatch, and onResume switches
 * dispatch on. Each tag then arrives in onNewIntent, which reads the tag text and requests details
 * through getNfcDetail. onAssetsLoaded stores the reply in rsp and fills the detail views. Commit
 * posts rsp on the "bean" LiveEventBus channel only when its name matches the bean's propertyName,
 * then closes.
 */
package com.dorlalio.danwanqu.module_operator.ui;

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
import app.ErrorConsumer;
import com.dorlalio.danwanqu.R;
import app.ResponseDecoder;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.AssetsManagementUtil;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsInfoReq;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsInfoRsp;
import com.dorlalio.danwanqu.module_operator.bean.AllotPropertyBean;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.NfcUtils;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class AllotNfcActivity extends BaseActivity {
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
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
    @BindView(R.id.tv_specification)
    public TextView tvSpecification;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_purchase_time)
    public TextView tvPurchaseTime;
    /**
     * onNewIntent refuses any code already in this list as a repeat.
     */
    private List<String> nfcList = new ArrayList<>();

    /**
     * Holds the latest asset detail and is replaced by every successful reply. Both the commit
     * check and the detail-view update test it for null.
     */
    private GetAssetsInfoRsp rsp = new GetAssetsInfoRsp();
    private AllotPropertyBean bean;

    @OnClick({R.id.btn_other, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Matching is by name only. If the scanned asset's name differs from the tapped
                // row's propertyName, the operator is asked to scan again and nothing is posted.
                if (rsp == null || !bean.getPropertyName().equals(rsp.getName())) {
                    ToastUtil.showLongToast("当前资产与调拨资产不符合，请重新扫描");
                    return;
                }
                // AllotListActivity's observer receives this object and writes its name and id
                // into the tapped row.
                LiveEventBus.get("bean").post(rsp);
                finish();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_allot_nfc;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setmTitle("调拨单");
        bean = (AllotPropertyBean) getIntent().getSerializableExtra(IntentHelper.objectExtra);
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // FLAG_ACTIVITY_SINGLE_TOP sends tag intents back to this running instance through
        // onNewIntent, instead of opening a new copy.
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),0);
        // Without NFC hardware the screen still opens. onResume and onNewIntent then skip all NFC
        // work, because both check mNfcAdapter first.
        if (mNfcAdapter == null) Toast.makeText(activity, "当前手机不支持NFC", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent: ");
        // setIntent is needed because the getIntent call below would otherwise still return the
        // launch intent, not the tag intent.
        setIntent(intent);
        if (mNfcAdapter != null) {
            if (mNfcAdapter.isEnabled()) {
                // The tag's text is used as the asset's NFC code. An empty result is rejected
                // here, before any request is made.
                String nfcCode = NfcUtils.readNdefTextOrEmpty(getIntent());//nfc的id
                if (StringUtil.isEmpty(nfcCode)) {
                    ToastUtil.showLongToast("检测不到当前nfc设备信息");
                } else if (nfcList.contains(nfcCode)) {
                    ToastUtil.showLongToast("不可重复添加相同报损设备");
                } else {
                    getNfcDetail(nfcCode);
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
                // Null filters and tech lists send every discovered tag to this activity while it
                // is in the foreground. Dispatch is enabled again on each resume.
                mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
            } else {
                Toast.makeText(activity, "请打开nfc功能", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 根据Nfc_id请求资产详情
     *
     * @param nfcCode
     */
    private void getNfcDetail(String nfcCode) {

        String token = StringUtil.generateKey();
        GetAssetsInfoReq req = new GetAssetsInfoReq();
        // The request carries type 2 and the scanned code. Its reply is the asset record used to
        // fill the detail views.
        req.setType(2);
        req.setNfcCode(nfcCode);
        try {
            // The indicator shown here is hidden in onAssetsLoaded on success and in onAssetsError
            // on failure.
            showLoading();
            RxHttpJsonParam build = RxHttp.postJson(AssetsManagementUtil.getDetail);
            build.add("encrypted", RsaUtils.encryptPublic(token));
            String requestData = CryptoUtil.encrypt(new Gson().toJson(req), token);
            build.add("requestData", requestData);
            build.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(decodeInfo -> onAssetsLoaded(decodeInfo), (ErrorConsumer) error -> onAssetsError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAssetsLoaded(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        // rsp is overwritten before the code is checked. A failed lookup therefore replaces the
        // previously scanned asset, and the commit check tests this new value.
        rsp = ResponseDecoder.parse(response.getData(), GetAssetsInfoRsp.class);
        // A code of 0 only shows the server message. The views are still filled if data was
        // parsed.
        if (response.getCode()==0) {
            ToastUtil.showLongToast(response.getMessage());
        }
        // When nothing was parsed, the views are not updated, so the previous asset's details stay
        // on screen while commit is refused.
        if (rsp !=null) {
            tvNfcNum.setText(rsp.getNfcCode());//nfc编号
            tvPosition.setText(rsp.getPosition());//存放位置
            tvAssetsNum.setText(rsp.getCode());//资产编号
            tvAssetType.setText(rsp.getPropertyType());//资产类型
            tvAssetsName.setText(rsp.getName());//资产名称
            tvClaim.setText(rsp.getBelong());//资产所属
            tvBrand.setText(rsp.getBrand());//资产品牌
            tvPrice.setText(rsp.getPrice());//价格
            tvSpecification.setText(rsp.getSpecs());//规格
            tvPurchaseTime.setText(rsp.getCreateTime());//购置日期
        }

    }

    /**
     * Hides the loading indicator before showing the error, so the operator can scan again.
     */
    private void onAssetsError(ErrorInfo error) throws Exception {
        hideLoading();
        error.show();
    }

}
