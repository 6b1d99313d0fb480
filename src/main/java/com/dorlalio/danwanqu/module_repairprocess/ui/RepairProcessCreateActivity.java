/*
 * Builds and submits a repair order from a form of room, type, appointment time, content and
 * pictures. initView fills the form, locking room and type and prefilling content when a record
 * arrives in the intent, then sets up the picture grid. initData subscribes to LiveEventBus keys
 * that popups and the room picker post to, which is how selections flow back into the form. A
 * commit click checks room and type, then either uploads pictures, whose callback calls commit, or
 * calls commit directly. commit encrypts the request and posts it, and handleCommitResult or
 * handleCommitError ends the loading state.
 */
package com.dorlalio.danwanqu.module_repairprocess.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.dorlalio.danwanqu.activity.SelectRoomNumActivity;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.PictureInfo;
import com.dorlalio.danwanqu.module_repairprocess.RepairProcessUtil;
import com.dorlalio.danwanqu.module_repairprocess.bean.GetRepairOrderReq;
import com.dorlalio.danwanqu.module_spaceappointment.bean.GetSpaceAppointmentRecordDetailRsp;
import com.dorlalio.danwanqu.module_spaceappointment.bean.PropertyInfo;
import com.dorlalio.danwanqu.widget.SelectTextPopupWindow;

import com.rxjava.rxlife.RxLife;
import app.Constants;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.SelectedPictureAdapter;
import app.upload.UploadManager;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.PictureUtils;
import app.util.RsaUtils;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.StringUtil;
import app.util.ToastUtil;
import app.dialog.DatePickerHelper;
import app.dialog.preview.ImagePreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class RepairProcessCreateActivity extends BaseActivity implements DatePickerHelper.OnDateClickListener {
    @BindView(R.id.tv_room_num)
    public TextView tvRoomNum;
    @BindView(R.id.tv_repair_type)
    public TextView tvRepairType;
    @BindView(R.id.tv_appointment_time)
    public TextView tvAppointmentTime;
    @BindView(R.id.et_repair_content)
    public EditText etRepairContent;
    @BindView(R.id.recyclerView)
    public RecyclerView rvSelectedRv;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.tv_people)
    public TextView tvPeople;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    private SelectTextPopupWindow selectTextPopupWindow;
    /**
     * Adapter over selectedPicturelist; the picker callbacks and the delete handler change that
     * list and then refresh this adapter.
     */
    private SelectedPictureAdapter showSelectedPictureAdapter; // 已选择的图片列表
    private DatePickerHelper timePickerView;
    /**
     * roomId is the value sent as the order position; roomName is only displayed.
     */
    private String roomId, roomName;
    /**
     * Numeric order type sent by commit, set from the intent record or from the type popup.
     */
    private int type;
    /**
     * Holds chosen pictures plus a trailing entry with an empty path added in initPhotoRv, so a
     * size above 1 means at least one real picture.
     */
    private ArrayList<PictureInfo> selectedPicturelist = new ArrayList<>();
    /**
     * Rebuilt on each preview with only the entries that have a path.
     */
    private ArrayList<PictureInfo> previewPicturelist = new ArrayList<>();
    /**
     * URLs returned by the upload, joined into the photo field by commit.
     */
    private List<String> uploadImgs = new ArrayList<>();
    private GetSpaceAppointmentRecordDetailRsp recordDetailRsp;

    /**
     * 日期选择回调
     */
    @Override
    public void dateClickListener(String date, String dateType) {
        // Each "-" in the picked date becomes "/" before display; only the "TIME" request updates
        // a view.
        String newDate = StringUtil.replace(date, "-", "/");
        switch (dateType) {
            case "TIME":
                tvAppointmentTime.setText(newDate);
                break;
        }
    }

    @Override
    public void initData() {
        LiveEventBus.get("repairType", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String type) {
                tvRepairType.setText(type);
                // Labels map to the numeric type sent by commit, 1 to 4. An unknown label still
                // shows in the view but leaves type unchanged, which is 0 (or the intent's type)
                // until a known label arrives.
                switch (type) {
                    case "报事报修":
                        RepairProcessCreateActivity.this.type = 1;
                        break;
                    case "投诉建议":
                        RepairProcessCreateActivity.this.type = 2;
                        break;
                    case "固定资产异常":
                        RepairProcessCreateActivity.this.type = 3;
                        break;
                    case "共享资产异常":
                        RepairProcessCreateActivity.this.type = 4;
                        break;
                    default:
                        break;
                }
            }
        });
        // TAG is the key handed to SelectRoomNumActivity on a room click, so the picked room comes
        // back here as "id/name", split on "/" into roomId and roomName.
        LiveEventBus.get(TAG, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                roomId = s.split("/")[0];
                roomName = s.split("/")[1];
                tvRoomNum.setText(roomName);
            }
        });
        // "img" is the key given to the picture-action popup; the two labels route to camera or
        // gallery picking, which add to selectedPicturelist and refresh the adapter.
        LiveEventBus.get("img", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String content) {
                switch (content) {
                    case "拍照":
                        PictureUtils.pickFromCamera(RepairProcessCreateActivity.this, selectedPicturelist, showSelectedPictureAdapter);
                        break;
                    case "相册":
                        PictureUtils.pickFromGallery(RepairProcessCreateActivity.this, selectedPicturelist, showSelectedPictureAdapter);
                        break;
                }
            }
        });
    }

    /**
     * Accumulates one line per asset when the intent record is type 3 or 4, then fills the content
     * box.
     */
    private String orderContent = "";

    @Override
    public void initView() {
        // A record passed in the intent fixes room and type: both views are disabled so their
        // click handlers cannot be reached to change them.
        GetSpaceAppointmentRecordDetailRsp rsp = (GetSpaceAppointmentRecordDetailRsp) getIntent().getSerializableExtra(IntentHelper.objectExtra);
        recordDetailRsp = rsp;
        if (rsp != null) {
            roomId = recordDetailRsp.getPosition();
            tvRoomNum.setText(recordDetailRsp.getName());
            tvRoomNum.setEnabled(false);
            tvRepairType.setText(RepairProcessUtil.getTypeName(recordDetailRsp.getType()));
            type = recordDetailRsp.getType();
            tvRepairType.setEnabled(false);
            if (recordDetailRsp.getType() == 3) {
                // Each asset adds a line of NFC code, name and specs; for example code A1, name
                // Desk and specs 1m give a line ending in "A1,Desk:1m" and a newline.
                for (PropertyInfo info : rsp.getPropertyList()) {
                    orderContent += "nfc编号:" + info.getNfcCode() + "," + info.getName() + ":" + info.getSpecs() + "\n";
                }
                etRepairContent.setText(orderContent);
            }
            if (recordDetailRsp.getType() == 4) {
                // Type 4 reads the allocation list instead of the property list, with the same
                // line format.
                for (PropertyInfo info : rsp.getAllocationList()) {
                    orderContent += "nfc编号:" + info.getNfcCode() + "," + info.getName() + ":" + info.getSpecs() + "\n";
                }
                etRepairContent.setText(orderContent);
            }
        }
        setmTitle("物业报修");
        // Reporter name and phone come from saved preferences and are sent with the order as
        // shown.
        tvPeople.setText(SpUtil.getString3(this, "USER_NAME"));
        tvPhone.setText(SpUtil.getString3(this, "USER_PHONE"));
        //时间选择器
        timePickerView = new DatePickerHelper(this);
        timePickerView.setListener(this);
        //文字弹出框
        selectTextPopupWindow = new SelectTextPopupWindow(this);
        selectTextPopupWindow.setPopupGravity(Gravity.BOTTOM);
        initPhotoRv();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_repair_process_create;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers; initView and initData use those views, so
        // they must run after this binding.
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.tv_room_num, R.id.tv_repair_type, R.id.tv_appointment_time, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_room_num:
                // "报修" goes to the room picker with TAG as the key it posts the chosen room under.
                IntentHelper.startWithStrings(this, SelectRoomNumActivity.class, TAG, "报修");
                break;
            case R.id.tv_repair_type:
                // The popup posts the chosen label under "repairType", handled in initData.
                showPopupWindow(selectTextPopupWindow, RepairProcessUtil.RepairProcessData, "repairType");
                break;
            case R.id.tv_appointment_time:
                timePickerView.showDatePicker("TIME");
                break;
            case R.id.btn_commit:
                // Only room and type text are checked; appointment time and content may be empty.
                if (TextUtils.isEmpty(tvRoomNum.getText().toString())) {
                    ToastUtil.showLongToast("请选择房间号");
                    return;
                }
                if (TextUtils.isEmpty(tvRepairType.getText().toString())) {
                    ToastUtil.showLongToast("请选择报修类型");
                    return;
                }
                // With real pictures, commit waits for the upload callback; with only the
                // placeholder it runs at once with whatever uploadImgs holds.
                if (selectedPicturelist.size() > 1) {
                    //添加图片链接集合
                    uploadImgs.clear();
                    UploadManager
                            .getInstance()
                            .uploadFiles(RepairProcessCreateActivity.this, RepairProcessCreateActivity.this, PictureUtils.getPaths(selectedPicturelist), (url, position) -> onSuccess(url, position));
                } else {
                    commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交
     */
    private void commit() {
        // A fresh key per request: it encrypts the JSON body, and the key itself goes out
        // RSA-encrypted in the encrypted field.
        String KEY = StringUtil.generateKey();
        GetRepairOrderReq req = new GetRepairOrderReq();
        req.setContent(etRepairContent.getText().toString());
        req.setType(type);
        req.setPosition(roomId);
        req.setPhone(tvPhone.getText().toString());
        req.setReportPersonName(tvPeople.getText().toString());
        req.setPhoto(StringUtil.join(uploadImgs));
        req.setAppointmentTime(tvAppointmentTime.getText().toString());
        LogUtil.debug("----", req.toString());
        try {
            showLoading();
            // Runs on the io scheduler and delivers on main; RxLife ties the subscription to this
            // activity's lifecycle.
            RxHttp.postJson("/park/app/workOrder/add")
                    .add("encrypted", RsaUtils.encryptPublic(KEY))
                    .add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), KEY))
                    .asClass(DecodeInfo.class)  // 转换为 DecodeInfo
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(RepairProcessCreateActivity.this))
                    .subscribe(info -> handleCommitResult(info), (ErrorConsumer) info -> handleCommitError(info));
        } catch (Exception e) {
            // Exceptions thrown while building the encrypted request are printed.
            e.printStackTrace();
        }
    }

    private void initPhotoRv() {
        // An optional "path" extra becomes the first picture before the placeholder is appended.
        String imgPath = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(imgPath)) {
            selectedPicturelist.add(new PictureInfo(imgPath));
        }
        selectedPicturelist.add(new PictureInfo(""));
        // Pictures show four per row; nested scrolling is off so the grid scrolls with its parent.
        rvSelectedRv.setLayoutManager(new GridLayoutManager(this, 4)); //设置使用 GridView 样式的列表
        rvSelectedRv.setNestedScrollingEnabled(false);
        showSelectedPictureAdapter = new SelectedPictureAdapter(selectedPicturelist, this, true);
        rvSelectedRv.setAdapter(showSelectedPictureAdapter);
        showSelectedPictureAdapter.setListener(new SelectedPictureAdapter.PictureActionListener() {
            @Override
            public void onAddItem(boolean isAdd) {
                // Adding a picture opens the popup with the image actions, whose choice returns
                // under "img".
                showPopupWindow(selectTextPopupWindow, Constants.IMAGE_ACTIONS, "img");
            }

            @Override
            public void onDeleteItem(int position) {
                // Deletion goes by adapter position, then empty-path entries are tidied by
                // PictureUtils before refresh.
                selectedPicturelist.remove(position);
                PictureUtils.removeEmptyPictures(selectedPicturelist);
                showSelectedPictureAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPreviewItem(int position) {
                // The adapter position is passed unchanged to the preview, and the empty-path
                // entry is left out of the preview list.
                previewPicturelist.clear();
                for (PictureInfo pictureInfo : selectedPicturelist) {
                    if (!TextUtils.isEmpty(pictureInfo.getPath())) {
                        previewPicturelist.add(pictureInfo);
                    }
                }
                ImagePreview.show(getActivity(), previewPicturelist, position);
            }
        });
    }

    private void onSuccess(String url, int position) {
        // Only the callback with position 1 records URLs and submits; its url is split on commas,
        // so one callback can carry several URLs.
        if (position == 1) {
            List<String> list = Arrays.asList(url.split(","));
            uploadImgs.addAll(list);
            commit();
        }
    }

    private void handleCommitResult(DecodeInfo info) throws Exception {
        hideLoading();
        // Only code 200 shows the toast and closes the screen. Any other code leaves the form open
        // and shows the server message.
        Response response = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        if (response.getCode() == 200) {
            ToastUtil.showLongToast("提交成功！");
            finish();
        } else {
            ToastUtil.showLongToast(response.getMessage());
        }
    }

    private void handleCommitError(ErrorInfo info) throws Exception {
        // Clears the loading state set in commit before the error is shown.
        hideLoading();
        info.show();
    }
}
