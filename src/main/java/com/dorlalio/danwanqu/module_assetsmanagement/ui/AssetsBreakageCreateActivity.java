/*
 * Builds a breakage form in which each row describes one asset, then submits all rows in one
 * request. Rows arrive in two ways: an NFC tag scan reaches onNewIntent, which fetches the asset's
 * details and passes them to addView, or a GetAssetsInfoRsp is posted on the "assetLost" event
 * channel. Each row exists in three parallel stores at the same index: a child of llAdd, a view
 * map in listlink and an AssetsBreakageInfo in breakageInfos. The row's NFC code sits in nfcList
 * and is looked up by value, and view tags hold the row index so click handlers can find their
 * row. Both requests send a key from StringUtil.generateKey, wrapped with the RSA public key, as
 * "encrypted", and send the JSON body encrypted with that key as "requestData".
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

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
import com.dorlalio.danwanqu.module_assetsmanagement.bean.AssetsBreakageInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsBreakageReq;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsInfoReq;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsInfoRsp;
import com.dorlalio.danwanqu.widget.SelectTextPopupWindow;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.NfcUtils;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 新增报损单
 */
public class AssetsBreakageCreateActivity extends BaseActivity {

    @BindView(R.id.ll_add)
    public LinearLayout llAdd;

    @BindView(R.id.tv_noEquip)
    public TextView tvNoEquip;

    @BindView(R.id.btn_other)
    public Button btnOther;

    @BindView(R.id.btn_commit)
    public Button btnCommit;

    @BindView(R.id.rv_main)
    public RelativeLayout rvMain;

    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;

    /**
     * One popup that lists the breakage types; it is built once in initView and reused for every
     * row.
     */
    private SelectTextPopupWindow selectTextPopupWindow;

    /**
     * Simple class name; besides logging, it is the LiveEventBus key for type choices and is the
     * same string that is handed to showPopupWindow.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * NFC codes already on the form, checked by value so the same asset cannot get a second row; a
     * code is removed by value when its row is deleted.
     */
    private List<String> nfcList = new ArrayList<>();
    /**
     * Index of the row whose type label or remove icon was tapped last; the click handlers set it
     * and the type-choice observer reads it, so a choice applies to that row.
     */
    private Integer clickTag;//点击栏位
    /**
     * One map per row, from a view name such as "iv_reduce" to that view, kept in the same order
     * as the children of llAdd and the entries of breakageInfos.
     */
    private List<Map<String, Object>> listlink = new ArrayList<>();

    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;

    /**
     * Payload that commit sends; entry i holds the id and type of row i.
     */
    private List<AssetsBreakageInfo> breakageInfos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_assets_breakage_create;
    }

    @Override
    public void initData() {
        // Receives the text picked in the type popup and applies it to the row at clickTag; any
        // text other than the two cases changes the label but leaves the stored type as it was.
        LiveEventBus.get(TAG, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                ((TextView) listlink.get(clickTag).get("tv_breakageType")).setText(data);
                switch (data) {
                    case "报损":
                        breakageInfos.get(clickTag).setType(1);
                        break;
                    case "丢失":
                        breakageInfos.get(clickTag).setType(2);
                        break;
                }

            }
        });

        // Rows from the lost-asset channel go through the same duplicate check as NFC scans before
        // a row is built.
        LiveEventBus.get("assetLost", GetAssetsInfoRsp.class).observe(this, new Observer<GetAssetsInfoRsp>() {
            @Override
            public void onChanged(GetAssetsInfoRsp infoRsp) {//丢失单
                if (nfcList.contains(infoRsp.getNfcCode())) {
                    ToastUtil.showLongToast("不可重复添加设备");
                    return;
                }
                nfcList.add(infoRsp.getNfcCode());
                addView(infoRsp);
            }
        });


    }

    @Override
    public void initView() {
        setmTitle("新增报损单");
        tb_right_ll.setVisibility(View.VISIBLE);
        tb_right_tv.setText("丢失新增");
        tb_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.startActivity(activity, AssetsBreakageLostActivity.class);
            }
        });
        selectTextPopupWindow = new SelectTextPopupWindow(this);
        selectTextPopupWindow.setPopupGravity(Gravity.BOTTOM);

        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);//获取NFC适配器
        // FLAG_ACTIVITY_SINGLE_TOP makes a dispatched tag reach this same instance through
        // onNewIntent instead of starting a new copy of the screen.
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);//给nfc设置监听
        // Without an adapter the screen still takes lost-asset rows; onResume, onPause and
        // onNewIntent skip all NFC work when the adapter is null.
        if (mNfcAdapter == null) {
            Toast.makeText(activity, "当前手机不支持NFC", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * btn_other is routed here as well but has no case, so only btn_commit does anything.
     */
    @OnClick({R.id.btn_other, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    //新增view
    private void addView(GetAssetsInfoRsp infoRsp) {
        // Appends one row: it hides the empty hint, records the id and type for submission,
        // inflates the row and stores its views by name. Both clickable views are tagged with
        // listlink.size() before the map is added, so the first row gets tag 0, the second tag 1,
        // and so on.
        tvNoEquip.setVisibility(View.GONE);
        layoutCommit.setVisibility(View.VISIBLE);

        AssetsBreakageInfo breakageInfo = new AssetsBreakageInfo();
        breakageInfo.setId(infoRsp.getId());
        breakageInfo.setType(infoRsp.getType());
        breakageInfos.add(breakageInfo);

        Map<String, Object> map = new HashMap<>();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_assets_breakage, null);
        llAdd.addView(view);

        TextView tv_breakageType = view.findViewById(R.id.tv_breakageType);//报损类型
        map.put("tv_breakageType", tv_breakageType);
        // The type is read as a 1-based position in AssetsBreakageTypeData: type 1 shows element 0
        // and type 2 shows element 1, matching the values the type observer writes back.
        tv_breakageType.setText(AssetsManagementUtil.AssetsBreakageTypeData.get(infoRsp.getType() - 1));
        tv_breakageType.setTag(listlink.size());
        tv_breakageType.setOnClickListener(new SetBreakageTypeClick());

        TextView tv_nfc_num = view.findViewById(R.id.tv_nfc_num);
        tv_nfc_num.setText(infoRsp.getNfcCode());
        map.put("tv_nfc_num", tv_nfc_num);

        TextView tv_assets_num = view.findViewById(R.id.tv_assets_num);
        tv_assets_num.setText(infoRsp.getCode());
        map.put("tv_assets_num", tv_assets_num);

        TextView tv_asset_type = view.findViewById(R.id.tv_asset_type);
        tv_asset_type.setText(infoRsp.getPropertyType());
        map.put("tv_asset_type", tv_asset_type);

        TextView tv_assets_name = view.findViewById(R.id.tv_assets_name);
        tv_assets_name.setText(infoRsp.getName());
        map.put("tv_assets_name", tv_assets_name);

        TextView tv_claim = view.findViewById(R.id.tv_claim);
        tv_claim.setText(infoRsp.getBelong());
        map.put("tv_claim", tv_claim);

        TextView tv_brand = view.findViewById(R.id.tv_brand);
        tv_brand.setText(infoRsp.getBrand());
        map.put("tv_brand", tv_brand);

        TextView tv_price = view.findViewById(R.id.tv_price);
        tv_price.setText(infoRsp.getPrice());
        map.put("tv_price", tv_price);

        TextView tv_specification = view.findViewById(R.id.tv_specification);
        tv_specification.setText(infoRsp.getSpecs());
        map.put("tv_specification", tv_specification);

        TextView tv_purchase_time = view.findViewById(R.id.tv_purchase_time);
        tv_purchase_time.setText(infoRsp.getCreateTime());
        map.put("tv_purchase_time", tv_purchase_time);

        TextView tv_position = view.findViewById(R.id.tv_position);
        tv_position.setText(infoRsp.getPosition());
        map.put("tv_position", tv_position);

        ImageView iv_reduce = view.findViewById(R.id.iv_reduce);
        map.put("iv_reduce", iv_reduce);
        iv_reduce.setTag(listlink.size());
        iv_reduce.setOnClickListener(new ReduceClick());

        // The map is added last so that its index equals the tags set above.
        listlink.add(map);
    }

    //删除view
    public class ReduceClick implements View.OnClickListener {

        private ReduceClick() {
        }

        /**
         * Removes the tapped row from every store. Example: rows are tagged 0, 1 and 2 and row 1
         * is tapped. Its map and NFC code are dropped, child 1 of llAdd is removed, the breakage
         * entry at index 1 is removed by its id, and the two remaining rows are retagged 0 and 1.
         */
        @Override
        public void onClick(View v) {
            clickTag = (Integer) v.getTag();//栏位

            Iterator<Map<String, Object>> it = listlink.iterator();
            // Finds the row by its remove icon's tag instead of assuming the map at clickTag, and
            // drops that row's NFC code from nfcList by value.
            while (it.hasNext()) {
                Map<String, Object> map = it.next(); // 每条记录
                ImageView iv_reduce = (ImageView) map.get("iv_reduce");
                TextView _tv_nfc_num = (TextView) map.get("tv_nfc_num");

                if (clickTag == (Integer) iv_reduce.getTag()) {
                    StringUtil.removeItem(nfcList, _tv_nfc_num.getText().toString());
                    it.remove();
                }
            }

            if (listlink.isEmpty()) {//显示无设备布局
                tvNoEquip.setVisibility(View.VISIBLE);
                layoutCommit.setVisibility(View.GONE);
            }

            // This must run before the renumbering below, because clickTag still holds the old
            // index of the removed child.
            llAdd.removeViewAt(clickTag);//删除view栏位

            // The id is read at clickTag before the entry is removed, so breakageInfos must still
            // line up with the views at this point.
            breakageInfos = AssetsManagementUtil.removeAssetBreakageElement(breakageInfos, breakageInfos.get(clickTag).getId());

            //剩余栏位重新编号，保持与列表下标一致
            for (int i = 0; i < listlink.size(); i++) {
                ((View) listlink.get(i).get("tv_breakageType")).setTag(i);
                ((View) listlink.get(i).get("iv_reduce")).setTag(i);
            }

        }
    }

    //设置报损类型点击事件
    public class SetBreakageTypeClick implements View.OnClickListener {

        private SetBreakageTypeClick() {
        }

        /**
         * Stores the tapped row in clickTag before the popup opens; the choice comes back later
         * through the TAG channel watched in initData, so the row is found through this field and
         * not through the view.
         */
        @Override
        public void onClick(View v) {
            clickTag = (Integer) v.getTag();//栏位

            //显示处理方式弹窗
            showPopupWindow(selectTextPopupWindow, AssetsManagementUtil.AssetsBreakageTypeData, TAG);
        }
    }


    //提交
    private void commit() {
        // A new key is made for each submission; it travels RSA-wrapped in "encrypted" and also
        // encrypts the request JSON in "requestData".
        String key = StringUtil.generateKey();

        GetAssetsBreakageReq getAssetsBreakageReq = new GetAssetsBreakageReq();
        // The whole breakageInfos list is sent as the sub-list, one entry for each row still on
        // screen.
        getAssetsBreakageReq.setSubList(breakageInfos);

        try {
            showLoading();
            RxHttpJsonParam requestBuilder = RxHttp.postJson(AssetsManagementUtil.addFrmloss);
            requestBuilder.add("encrypted", RsaUtils.encryptPublic(key));
            requestBuilder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(getAssetsBreakageReq), key));
            // Network work runs on the io scheduler and results arrive on the main thread; RxLife
            // ties the subscription to this screen's lifecycle, so callbacks stop once the screen
            // is gone.
            requestBuilder.asClass(DecodeInfo.class).subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(responseInfo -> {
                        onCommitSuccess(responseInfo);
                    }, (ErrorConsumer) error -> onCommitError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提交成功
    private void onCommitSuccess(DecodeInfo responseInfo) throws Exception {
        hideLoading();

        // The reply uses the same two-part form. Only code 200 closes the screen; any other code
        // leaves the form and its rows as they are and shows the server message.
        Response response = ResponseDecoder.decode(responseInfo.getEncrypted(), responseInfo.getRequestData());
        if (response.getCode() == 200) {
            ToastUtil.showLongToast("提交成功！");
            finish();
        } else {
            ToastUtil.showLongToast(response.getMessage());
        }

    }

    //提交错误
    private void onCommitError(ErrorInfo error) throws Exception {
        // Hides the loading indicator and lets the error object show itself; the form and its rows
        // stay as they are.
        hideLoading();

        error.show();
    }

    /**
     * 通过NFC编号获取设备具体明细
     */
    private void getNfcDetail(String nfcNum) {
        // Fetches the asset behind one scanned code, sending type 2 and the NFC code in the same
        // two-part encrypted form as commit.
        String key = StringUtil.generateKey();

        GetAssetsInfoReq getAssetsInfoReq = new GetAssetsInfoReq();
        getAssetsInfoReq.setType(2);
        getAssetsInfoReq.setNfcCode(nfcNum);

        try {
            showLoading();
            RxHttpJsonParam requestBuilder = RxHttp.postJson(AssetsManagementUtil.getDetail);
            requestBuilder.add("encrypted", RsaUtils.encryptPublic(key));
            requestBuilder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(getAssetsInfoReq), key));
            requestBuilder.asClass(DecodeInfo.class).subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(responseInfo -> {
                        onNfcDetailLoaded(nfcNum, responseInfo);
                    }, (ErrorConsumer) error -> handleError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取nfc详细信息成功
    private void onNfcDetailLoaded(String nfcNum, DecodeInfo responseInfo) throws Exception {
        hideLoading();

        // Decodes the reply; code 0 shows the server message, but a row is still built whenever
        // the data parsed into a non-null GetAssetsInfoRsp.
        Response response = ResponseDecoder.decode(responseInfo.getEncrypted(), responseInfo.getRequestData());
        GetAssetsInfoRsp infoRsp = ResponseDecoder.parse(response.getData(), GetAssetsInfoRsp.class);

        if (response.getCode() == 0) {//失败
            ToastUtil.showLongToast(response.getMessage());
        }

        // The duplicate check runs again here because a second scan of the same tag can start
        // another request before the first reply arrives.
        if (infoRsp != null && !nfcList.contains(nfcNum)) {
            nfcList.add(nfcNum);
            addView(infoRsp);
        }

    }

    /**
     * 错误回调
     */
    private void handleError(ErrorInfo e) throws Exception {
        // Same handling as onCommitError: hide the loading indicator, then let the error show
        // itself.
        hideLoading();

        e.show();
    }

    @Override
    public void onNewIntent(Intent paramIntent) {
        super.onNewIntent(paramIntent);
        Log.i(TAG, "onNewIntent: ");
        // setIntent makes getIntent return this tag intent, which is read below.
        setIntent(paramIntent);
        if (mNfcAdapter != null) {
            if (mNfcAdapter.isEnabled()) {
                String nfcCode = NfcUtils.readNdefTextOrEmpty(getIntent());
                // A tag with no readable code stops here with a toast, before any request is made.
                if (StringUtil.isEmpty(nfcCode)) {
                    ToastUtil.showLongToast("检测不到当前nfc设备信息");
                    return;
                }
                if (nfcList.contains(nfcCode)) {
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        if (mNfcAdapter != null) {
            if (mNfcAdapter.isEnabled()) {
                // Foreground dispatch sends each scanned tag to mPendingIntent while this screen
                // is in front; null filters and tech lists let any tag through.
                mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
            } else {
                Toast.makeText(activity, "请打开nfc功能", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mNfcAdapter != null) {
            // Dispatch is turned off whenever the screen leaves the foreground, pairing with the
            // enable call in onResume.
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

}
