/*
 * Builds a new asset transfer order from NFC tag scans. Each tag read while the page is in front
 * is looked up on the server, and each asset found adds an editable row to llAdd plus an
 * AssetsAllotInfo to allotInfos. Three lists stay in the same order: llAdd's child views, listlink
 * (one view map per row) and allotInfos, and each row's tv_inRoom and iv_reduce carry that shared
 * index as their tag. Picking a destination opens SelectRoomNumActivity, whose reply comes back
 * over LiveEventBus under TAG and is written into the row stored in clickTag. Both requests
 * encrypt the JSON body with a new AES key, and that key is RSA-encrypted and sent with it.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.dorlalio.danwanqu.activity.SelectRoomNumActivity;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.AssetsManagementUtil;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.AssetsAllotInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsAllotReq;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsInfoReq;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsInfoRsp;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.NfcUtils;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**

 * 资产-调拨申请-新增调拨单

 */

public class AssetsAllotCreateActivity extends BaseActivity {
    @BindView(R.id.ll_add)
    public LinearLayout llAdd;
    @BindView(R.id.tv_noEquip)
    public TextView tvNoEquip;
    @BindView(R.id.rv_main)
    public RelativeLayout rvMain;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    /**
     * Id and name from the most recent room-picker reply; the row's own copy lives in allotInfos.
     */
    private String roomId;
    private String roomName;
    /**
     * Tag numbers of the rows now shown, used to refuse a second row for the same tag.
     */
    private List<String> nfcList = new ArrayList<>();
    /**
     * Null when the device has no NFC, so every NFC step checks it first.
     */
    private NfcAdapter mNfcAdapter;
    /**
     * One map per row, from a view key such as "tv_inRoom" to that view, at the same index as the
     * row in allotInfos and llAdd.
     */
    private List<Map<String, Object>> listlink = new ArrayList<>();
    /**
     * Relaunches this same activity with SINGLE_TOP, so a scanned tag arrives in onNewIntent on
     * the existing page instead of opening a new one.
     */
    private PendingIntent mPendingIntent;
    /**
     * Index of the row whose room or remove control was last tapped; null until the first tap.
     */
    private Integer clickTag;
    /**
     * tag和id之间的映射
     */
    private List<AssetsAllotInfo> allotInfos = new ArrayList<>();
    /**
     * Also serves as the LiveEventBus key and is passed to the room picker, so the picker's reply
     * reaches only this page.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    public int initLayout() {
        return R.layout.activity_assets_allot_create;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定此Activity
        ButterKnife.bind(this);
    }

    private void showError(ErrorInfo info) throws Exception {
        //toast出异常
        hideLoading();
        info.show();
    }

    /**
     * Receives tags sent by foreground dispatch; setIntent is needed so that getIntent, which
     * NfcUtils reads, returns this new intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent: ");
        setIntent(intent);
        if (mNfcAdapter != null) {
            if (mNfcAdapter.isEnabled()) {
                //获取标签号
                String readNdefTextOrEmpty = NfcUtils.readNdefTextOrEmpty(getIntent());
                //标签号为空时提示
                if (StringUtil.isEmpty(readNdefTextOrEmpty)) {
                    //获取不到当前nfc设备信息
                    ToastUtil.showLongToast("检测不到当前nfc设备信息");
                    return;
                }
                // The same check runs again in handleNfcDetail, because a tag scanned twice before
                // the first lookup returns would otherwise add two rows.
                if (nfcList.contains(readNdefTextOrEmpty)) {
                    //不可重复添加相同报损设备
                    ToastUtil.showLongToast("不可重复添加相同报损设备");
                } else {
                    //查询详情
                    getNfcDetail(readNdefTextOrEmpty);
                }
            } else {
                Toast.makeText(activity, "请打开nfc功能", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在位于最顶层的Activity即将进入暂停状态之前，我们会调用disableForegroundDispatch(Activity)方法，
        // 这样可以确认前台的Activity无法一直保持优先响应NFC事件，这样可以避免前台Activity在退出后的一些问题
        if (mNfcAdapter != null) {
            // Dispatch is only turned on while the page is resumed, so it is switched off here and
            // switched back on in onResume.
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        //请求优先响应NFC事件
        //当一个NFC设备靠近手机，系统会首先判断是否有前台应用程序在接收NFC标签，
        // 如果有系统会优先将NFC事件发送给前台Activity，也就是当前的Activity。
        if (mNfcAdapter != null) {
            if (mNfcAdapter.isEnabled()) {
                // Null filters and tech lists send every tag to this activity while it is in
                // front; this relies on mPendingIntent having been set in initView.
                mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
            } else {
                Toast.makeText(activity, "请打开nfc功能", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void initView() {
        // Creates the NFC adapter and the relaunch intent that onResume and onNewIntent rely on.
        setmTitle("新增调拨单");
        //获取默认的NFC控制器
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        //此方法即是用来配置读取到NFC的标签要怎么处理，参数一定要有，其他也不用管
        mPendingIntent = PendingIntent.getActivity(
                this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        //判断是否支持NFC
        if (mNfcAdapter == null) {
            Toast.makeText(activity, "当前手机不支持NFC", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {
        //监听选择区域回调
        LiveEventBus.get(TAG, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                TextView tv = (TextView) listlink.get(clickTag).get("tv_inRoom");
                roomId = s.split("/")[0];
                roomName = s.split("/")[1];
                tv.setText(roomName);
                // The row's position is only filled here, and commit refuses to send while any row
                // still has it empty.
                allotInfos.get(clickTag).setPosition(roomId);

            }
        });
    }

    /**
     * Appends one asset row. Its index is listlink.size() before the map is added, so the first
     * row gets 0 and the third gets 2. This index goes onto both clickable views as their tag
     * before listlink.add makes it the map's own index.
     */
    private void addView(GetAssetsInfoRsp rsp) {
        tvNoEquip.setVisibility(View.GONE);
        layoutCommit.setVisibility(View.VISIBLE);
        //用于提交的单个资产信息
        AssetsAllotInfo assetsAllotInfo = new AssetsAllotInfo();
        assetsAllotInfo.setId(rsp.getId());
        assetsAllotInfo.setName(rsp.getName());
        allotInfos.add(assetsAllotInfo);

        //记录此条资产的每一个tv的tag
        Map<String, Object> map = new HashMap<>();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_assets_allot, null);
        llAdd.addView(view);

        //自动填写
        TextView tvNfcNum = view.findViewById(R.id.tv_nfc_num);
        tvNfcNum.setText(rsp.getNfcCode());
        map.put("tv_nfc_num", tvNfcNum);

        //点击选择调入位置
        TextView tvInRoom = view.findViewById(R.id.tv_inRoom);
        // The tag is the row index that SetInRoomClick stores in clickTag.
        tvInRoom.setTag(listlink.size());
        tvInRoom.setOnClickListener(new SetInRoomClick());
        map.put("tv_inRoom", tvInRoom);

        //当前位置（只读）
        TextView tvPosition = view.findViewById(R.id.tv_position);
        tvPosition.setText(rsp.getPosition());
        map.put("tv_position", tvPosition);

        //资产编号
        TextView tvAssetsNum = view.findViewById(R.id.tv_assets_num);
        tvAssetsNum.setText(rsp.getCode());
        map.put("tv_assets_num", tvAssetsNum);

        //资产类型
        TextView tvAssetType = view.findViewById(R.id.tv_asset_type);
        tvAssetType.setText(rsp.getPropertyType());
        map.put("tv_asset_type", tvAssetType);

        //资产名称
        TextView tvAssetName = view.findViewById(R.id.tv_assets_name);
        tvAssetName.setText(rsp.getName());
        map.put("tv_assets_name", tvAssetName);

        //权属单位
        TextView tvClaim = view.findViewById(R.id.tv_claim);
        tvClaim.setText(rsp.getBelong());
        map.put("tv_claim", tvClaim);

        //品牌
        TextView tvBrand = view.findViewById(R.id.tv_brand);
        tvBrand.setText(rsp.getBrand());
        map.put("tv_brand", tvBrand);

        //价格
        TextView tvPrice = view.findViewById(R.id.tv_price);
        tvPrice.setText(rsp.getPrice());
        map.put("tv_price", tvPrice);

        //规格
        TextView tvSpecification = view.findViewById(R.id.tv_specification);
        tvSpecification.setText(rsp.getSpecs());
        map.put("tv_specification", tvSpecification);

        //购置时间
        TextView tvPurchaseTime = view.findViewById(R.id.tv_purchase_time);
        tvPurchaseTime.setText(rsp.getCreateTime());
        map.put("tv_purchase_time", tvPurchaseTime);

        ImageView ivReduce = view.findViewById(R.id.iv_reduce);
        // The same index lets ReduceClick find and remove this row.
        ivReduce.setTag(listlink.size());
        ivReduce.setOnClickListener(new ReduceClick());
        map.put("iv_reduce", ivReduce);

        listlink.add(map);
    }

    @OnClick({R.id.btn_other, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Only btn_commit triggers any action here.
        switch (view.getId()) {
            case R.id.btn_commit:
                //提交
                commit();
                break;
        }
    }

    /**
     * Looks up the asset for one tag number. A fresh key from generateKey encrypts the request,
     * and RSA encrypts that key. RxLife ties the subscription to this activity's lifecycle. A
     * failure while building the request is only printed.
     */
    private void getNfcDetail(String nfc) {
        String AESKey = StringUtil.generateKey();
        GetAssetsInfoReq req = new GetAssetsInfoReq();
        req.setNfcCode(nfc);
        req.setType(2);
        try {
            showLoading();
            RxHttpJsonParam builder = RxHttp.postJson(AssetsManagementUtil.getDetail);
            //加密AES key
            String encryptedKey = RsaUtils.encryptPublic(AESKey);
            //参数加密
            String encryptedData = CryptoUtil.encrypt(new Gson().toJson(req), AESKey);
            builder.add("encrypted", encryptedKey);
            builder.add("requestData", encryptedData);
            ((ObservableLife) builder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this)))
                    .subscribe((Consumer<DecodeInfo>) info -> handleNfcDetail(nfc, info), (ErrorConsumer) error -> showError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrypts the reply and parses its data whether or not the call succeeded. Code 0 shows the
     * server message. A row is added only when data was parsed and the tag is not already listed.
     */
    private void handleNfcDetail(String nfc, com.dorlalio.danwanqu.bean.DecodeInfo info) throws Exception {
        // 解密数据
        hideLoading();
        Response baseResponse = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        // 取出data部分
        GetAssetsInfoRsp rsp = (GetAssetsInfoRsp) ResponseDecoder.parse(baseResponse.getData(), GetAssetsInfoRsp.class);
        if (baseResponse.getCode() == 0) {
            ToastUtil.showLongToast(baseResponse.getMessage());
        }
        if (rsp != null && !nfcList.contains(nfc)) {
            nfcList.add(nfc);
            addView(rsp);
        }

    }

    /**
     * Stops at the first row that has no destination and shows a toast. Otherwise it sends all
     * rows as the subList of one encrypted request.
     */
    private void commit() {
        for (AssetsAllotInfo bean : allotInfos) {
            if (TextUtils.isEmpty(bean.getPosition())) {
                ToastUtil.showLongToast("当前调拨单尚有存放位置未选择");
                return;
            }
        }
        String AESKey = StringUtil.generateKey();
        GetAssetsAllotReq req = new GetAssetsAllotReq();
        req.setSubList(allotInfos);
        try {
            showLoading();
            RxHttpJsonParam builder = RxHttp.postJson(AssetsManagementUtil.addAllocation);
            //加密AES key
            String encryptedKey = RsaUtils.encryptPublic(AESKey);
            //参数加密
            String encryptedData = CryptoUtil.encrypt(new Gson().toJson(req), AESKey);
            builder.add("encrypted", encryptedKey);
            builder.add("requestData", encryptedData);
            ((ObservableLife) builder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this)))
                    .subscribe((Consumer<DecodeInfo>) info -> handleCommitResponse(info), (ErrorConsumer) error -> handleCommitError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the spinner before reading the reply, so it is gone whichever way the code turns out.
     */
    private void handleCommitResponse(DecodeInfo info) throws Exception {
        // 解密数据
        hideLoading();
        Response baseResponse = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        // Only code 200 counts as success and closes the page. Any other code clears the spinner,
        // shows the server message and keeps the page open.
        if (baseResponse.getCode() == 200) {
            ToastUtil.showLongToast("提交成功！");
            finish();
        } else {
            ToastUtil.showLongToast(baseResponse.getMessage());
        }
    }

    /**
     * Clears the spinner and shows the error without changing any rows, so the user can tap commit
     * again.
     */
    private void handleCommitError(ErrorInfo info) throws Exception {
        //toast出异常
        hideLoading();
        info.show();
    }

    /**
     * Stores the row index in clickTag before opening the picker, because the reply carries no row
     * and is applied to whatever clickTag holds when it arrives.
     */
    public class SetInRoomClick implements View.OnClickListener {
        private SetInRoomClick() {}

        @Override
        public void onClick(View v) {
            clickTag = (Integer) v.getTag();
            IntentHelper.startWithStrings(getActivity(), SelectRoomNumActivity.class, TAG, "资产");
        }
    }

    /**
     * Removes one row from all three lists. For example, with rows 0, 1 and 2, tapping remove on
     * row 1 drops listlink entry 1 and its tag from nfcList, then removes child 1 of llAdd.
     * allotInfos is replaced by what removeAssetAllotElement returns for the id at index 1. The
     * remaining rows are then retagged 0 and 1, so later taps point at the right rows.
     */
    public class ReduceClick implements View.OnClickListener {
        private ReduceClick() {}

        @Override
        public void onClick(View v) {
            clickTag = (Integer) v.getTag();
            Iterator<Map<String, Object>> iterator = listlink.iterator();
            while (iterator.hasNext()) {
                Map<String, Object> tvTags = iterator.next();
                // 获取ImageView控件的引用
                ImageView iv = (ImageView) tvTags.get("iv_reduce");
                // 获取当前ImageView的NFC标签号
                TextView tvNfcNum = (TextView) tvTags.get("tv_nfc_num");
                // 判断当前ImageView的Tag是否等于点击事件的Tag
                if (clickTag == iv.getTag()) {
                    StringUtil.removeFromList(nfcList, tvNfcNum.getText().toString());
                    // 使用迭代器移除相应的Map
                    iterator.remove();
                }
            }
            // Returns to the empty state and hides the commit bar once no rows remain.
            if (listlink.isEmpty()) {
                //提交按钮
                layoutCommit.setVisibility(View.GONE);
                tvNoEquip.setVisibility(View.VISIBLE);
            }
            // This child index depends on llAdd holding its rows in the same order as listlink.
            llAdd.removeViewAt(clickTag);
            //从当前编辑表中去除
            allotInfos = AssetsManagementUtil.removeAssetAllotElement(allotInfos, allotInfos.get(clickTag).getId());
            //剩余栏位重新编号，保持与列表下标一致
            for (int i = 0; i < listlink.size(); i++) {
                ((View) listlink.get(i).get("tv_inRoom")).setTag(i);
                ((View) listlink.get(i).get("iv_reduce")).setTag(i);
            }

        }
    }
}
