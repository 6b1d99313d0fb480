/*
 * Lets the user bind a physical asset to an NFC tag and a storage room, then submits that binding
 * to the server. The user picks an asset type, a size and a room on other screens, and the picks
 * come back through LiveEventBus observers registered in initData, which fill the display fields
 * and the assetsTypeInfo, assetsSizeInfo and roomId state. While the screen is resumed, NFC
 * foreground dispatch delivers scanned tags to onNewIntent, which writes the tag text into
 * tvNfcNum. Pressing commit checks that the required fields are filled, then sends an encrypted
 * request. The screen closes when the decoded reply has code 200.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.dorlalio.danwanqu.module_assetsmanagement.AssetsManagementUtil;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.AssetsSizeInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.AssetsTypeInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsBindingReq;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.NfcUtils;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class AssetsBindCreateActivity extends BaseActivity {
    @BindView(R.id.tv_nfc_num)
    public TextView tvNfcNum;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.tv_assets_name)
    public TextView tvAssetsName;
    @BindView(R.id.tv_size)
    public TextView tvSize;
    @BindView(R.id.tv_position)
    public TextView tvPosition;
    @BindView(R.id.tv_asset_type)
    public TextView tvAssetType;
    @BindView(R.id.tv_brand)
    public TextView tvBrand;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.btn_other)
    public Button btnOther;
    /**
     * Simple class name. It is the log tag, the LiveEventBus key for the room and asset-type
     * channels, and the string handed to AssetsTypeListActivity and SelectRoomNumActivity when
     * they are launched.
     */
    private final String TAG = getClass().getSimpleName();
    private Activity activity = this;
    /**
     * Both values come from the room channel in initData. Only roomId is sent, as the binding's
     * position; roomName is only displayed.
     */
    private String roomId,roomName;
    /**
     * Both start as empty objects rather than null, so the getId calls in onViewClicked and commit
     * can run before any selection has arrived. The observers in initData replace them.
     */
    private AssetsTypeInfo assetsTypeInfo=new AssetsTypeInfo();
    private AssetsSizeInfo assetsSizeInfo=new AssetsSizeInfo();

    /**
     * Builds the binding from the chosen size's id, the scanned NFC text and roomId, and encrypts
     * it with a fresh key. The JSON body is encrypted with that key, and the key itself is
     * RSA-encrypted with the public key. The two results travel as "encrypted" and "requestData".
     * The reply is routed to handleCommitResult or handleCommitError.
     */
    private void commit() {
        // A new key is made for each submit and is never stored; the server recovers it from the
        // "encrypted" field.
        String key = StringUtil.generateKey();
        GetAssetsBindingReq getAssetsBindingReq = new GetAssetsBindingReq();
           getAssetsBindingReq.setId(assetsSizeInfo.getId());
           getAssetsBindingReq.setNfcCode(tvNfcNum.getText().toString());
           getAssetsBindingReq.setPosition(roomId);
        try {
            showLoading();
            RxHttpJsonParam request = RxHttp.postJson(AssetsManagementUtil.EditDetail);
            request.add("encrypted",
                    RsaUtils.encryptPublic(key));
            request.add("requestData",
                    CryptoUtil.encrypt(new Gson().toJson(getAssetsBindingReq),
                            key));
            ((com.rxjava.rxlife.ObservableLife) request.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))).subscribe((io.reactivex.functions.Consumer<DecodeInfo>) info -> {
                handleCommitResult(info);
            }, (ErrorConsumer) info -> {
                handleCommitError(info);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the encrypted reply the same way the request was sent (key field, then payload) and
     * shows the server's message whatever the outcome.
     */
    private void handleCommitResult(DecodeInfo info) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(info.getEncrypted(),
                info.getRequestData());
        ToastUtil.showLongToast(response.getMessage());
        // Only code 200 closes the screen. Any other code leaves the form filled in so the user
        // can correct it and submit again.
        if (response.getCode() == 200) {
            this.finish();
        }
    }

    /**
     * Transport or parse failures: the spinner is cleared and the ErrorInfo presents its own
     * message.
     */
    private void handleCommitError(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();

    }
    @Override
    public void initData() {
        // The room picker's result arrives as "id/name" and is split on the slash, for example
        // "12/Room A" gives roomId "12" and roomName "Room A". The name must not itself contain a
        // slash, because only index 1 is kept.
        LiveEventBus
                .get(TAG,String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        roomId = s.split("/")[0];
                        roomName = s.split("/")[1];
                        tvPosition.setText(roomName);
                    }
                });
        // A chosen asset type replaces assetsTypeInfo. Its id then unlocks the size picker in
        // onViewClicked.
        LiveEventBus
                .get(TAG, AssetsTypeInfo.class)
                .observe(this, new Observer<AssetsTypeInfo>() {
                    @Override
                    public void onChanged(@Nullable AssetsTypeInfo s) {
                        assetsTypeInfo = s;
                        tvAssetsName.setText(assetsTypeInfo.getName());
                        tvAssetType.setText(assetsTypeInfo.getType());
                    }
                });
        // This channel uses the literal key "sizeInfo", not TAG. Its value supplies the id that
        // commit sends, along with the specs, brand and price shown.
        LiveEventBus
                .get("sizeInfo", AssetsSizeInfo.class)
                .observe(this, new Observer<AssetsSizeInfo>() {
                    @Override
                    public void onChanged(@Nullable AssetsSizeInfo s) {
                        assetsSizeInfo = s;
                        tvSize.setText(assetsSizeInfo.getSpecs());
                        tvBrand.setText(assetsSizeInfo.getBrand());
                        tvPrice.setText(assetsSizeInfo.getPrice());
                    }
                });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_assets_management_create;
    }

    @Override
    public void initView() {
        setmTitle("添加资产");
        // getDefaultAdapter returns null on devices without NFC hardware. Every later NFC call
        // checks mNfcAdapter for null first.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The pending intent re-targets this same activity with SINGLE_TOP. A scanned tag is
        // therefore delivered to the running instance through onNewIntent instead of starting a
        // new copy.
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        if (mNfcAdapter == null) {
            Toast.makeText(activity, "当前手机不支持NFC", Toast.LENGTH_SHORT).show();
        }
    }

    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent: ");
        setIntent(intent);
        if (mNfcAdapter != null) {
            if (mNfcAdapter.isEnabled()) {
                NfcUtils.showNfcText(getIntent(), tvNfcNum);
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
                mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
            } else {
                Toast.makeText(activity, "请打开nfc功能", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up AssetsBindCreateActivity_ViewBinding, which fills the @BindView fields and
        // attaches the click handlers. Until this runs, those fields are null.
        ButterKnife.bind(this);
    }
    @Override
    public void onPause() {
        super.onPause();
            if (mNfcAdapter != null) {
                mNfcAdapter.disableForegroundDispatch(this);
            }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.btn_commit, R.id.tv_assets_name, R.id.tv_position,R.id.tv_size, R.id.tv_asset_type, R.id.tv_brand, R.id.tv_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The checks run in the order asset, size, position. The first empty field shows a
                // toast and stops, so at most one message appears per press.
                if(StringUtil.isEmpty(tvAssetsName.getText().toString())){
                    ToastUtil.showLongToast("请选择资产");
                    return;
                }
                if(StringUtil.isEmpty(tvSize.getText().toString())){
                    ToastUtil.showLongToast("请选择规格");
                    return;
                }
                if(StringUtil.isEmpty(tvPosition.getText().toString())){
                    ToastUtil.showLongToast("请选择存放位置");
                    return;
                }
                commit();
                break;
            case R.id.tv_assets_name:
                IntentHelper.startWithString(this, AssetsTypeListActivity.class, TAG);
                break;
            case R.id.tv_size:
                // The size list is opened with the type's id, so it stays unavailable until a type
                // carrying an id has been received.
                if(assetsTypeInfo.getId()==null){
                    ToastUtil.showLongToast("请先选择资产");
                    return;
                }
                IntentHelper.startWithId(activity, AssetsSizeListActivity.class,assetsTypeInfo.getId());
                break;
            case R.id.tv_position:
                IntentHelper.startWithStrings(this, SelectRoomNumActivity.class,TAG,"资产");
                break;
            // tv_asset_type, tv_brand and tv_price are bound to this handler but end up here and
            // do nothing.
            default:
                break;
        }
    }

}
