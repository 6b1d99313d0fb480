/*
 * Screen for composing a circle post from text, pictures and an optional topic. On start it
 * requests the topic list and shows each topic as a #name# tag. Camera or album choices arrive as
 * strings on the "img" event channel and are passed to PictureUtils together with the picture list
 * and its adapter. On publish, if the list holds more than its single starting entry, the pictures
 * are uploaded first and commit runs from the upload callback with the returned paths; otherwise
 * only the text is checked and committed. Both requests send a fresh per-request key through
 * RsaUtils plus the JSON body encrypted with that key, and decode the reply through
 * ResponseDecoder.
 */
package com.dorlalio.danwanqu.module_circle.ui;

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
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.PictureInfo;
import com.dorlalio.danwanqu.module_circle.CircleUtil;
import com.dorlalio.danwanqu.module_circle.bean.GetAddCircleReq;
import com.dorlalio.danwanqu.widget.SelectTextPopupWindow;
import com.dorlalio.danwanqu.widget.flowlayout.FlowLayout;

import app.Constants;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.SelectedPictureAdapter;
import app.upload.UploadManager;
import app.util.CryptoUtil;
import app.util.LogUtil;
import app.util.PictureUtils;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;
import app.shared.core.widget.flow.FlowTagAdapter;
import app.shared.core.widget.flow.FlowTagBean;
import app.dialog.preview.ImagePreview;
import com.rxjava.rxlife.RxLife;
import io.reactivex.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 发布圈子
 */
public class CircleReleaseCreateActivity extends BaseActivity {

    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.rv)
    public RecyclerView rvSelectedRv;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    @BindView(R.id.flowlayout)
    public FlowLayout flowlayout;
    @BindView(R.id.tv_topic)
    public TextView tvTopic;
    @BindView(R.id.tv_topic_tips)
    public TextView tvTopicTips;
    /**
     * Created in initPhotoRv and handed to PictureUtils by the "img" observer, so picks and
     * deletions refresh the same grid.
     */
    private SelectedPictureAdapter showSelectedPictureAdapter;
    private SelectTextPopupWindow selectTextPopupWindow;
    /**
     * Backs the picture grid; initPhotoRv seeds it with the launch path, if any, then an entry
     * with an empty path, and the size checks in onViewClicked count that extra entry.
     */
    private ArrayList<PictureInfo> selectedPicturelist = new ArrayList<>();
    /**
     * Rebuilt on every preview from the entries that have a path.
     */
    private ArrayList<PictureInfo> previewPicturelist = new ArrayList<>();
    /**
     * Server paths of uploaded pictures; cleared before each upload, filled by onSuccess and
     * joined into the request by commit.
     */
    private List<String> uploadImgs = new ArrayList<>();
    private List<FlowTagBean> flowBeans = new ArrayList<>();
    /**
     * Topic sent with the post; until a tag is tapped it is the blank bean created here.
     */
    private FlowTagBean selectFlowBean = new FlowTagBean();
    private FlowTagAdapter flowTagAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_circle_release_create;
    }

    @Override
    public void initData() {
        // The topic request runs asynchronously; its reply may arrive at any later time and
        // rebuilds the tag adapter.
        getTopicList();

        //监听图片来源选项
        LiveEventBus
                .get("img", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String img) {
                        // Only the camera (拍照) and album (相册) values are handled; any other string
                        // is ignored.
                        switch (img) {
                            case "拍照":
                                PictureUtils.pickFromCamera(activity, selectedPicturelist,
                                        showSelectedPictureAdapter);
                                break;
                            case "相册":
                                PictureUtils.pickFromGallery(activity, selectedPicturelist,
                                        showSelectedPictureAdapter);
                                break;
                        }
                    }
                });
    }

    @Override
    public void initView() {
        setmTitle("发布圈子");
        btnCommit.setText("发布");
        // onAddItem shows this popup with the key "img", the same event name the observer in
        // initData listens on.
        selectTextPopupWindow = new SelectTextPopupWindow(this);
        selectTextPopupWindow.setPopupGravity(Gravity.BOTTOM);

        initPhotoRv();
        // flowBeans is still empty here; onTopicListResponse builds the adapter again once topics
        // are parsed.
        initFlowLayout();
    }

    @OnClick({R.id.btn_commit, R.id.btn_other})
    public void onViewClicked(View view) {
        // Only the publish button has a case; a click from btn_other passes through with no
        // effect.
        switch (view.getId()) {
            case R.id.btn_commit:
                // A size of 1 is read as the empty-path slot alone, so no picture plus blank text
                // stops here with a toast.
                if (selectedPicturelist.size() == 1 && StringUtil.isEmpty(etContent
                        .getText().toString())) {
                    ToastUtil.showLongToast("当前无可发布内容，请添加~");
                    return;
                }
                if (selectedPicturelist.size() > 1) {
                    // Cleared so that paths from an earlier attempt are not sent again on a
                    // repeated publish.
                    uploadImgs.clear();
                    // The callback's second argument reaches onSuccess as the picture type, and
                    // only that method calls commit on this path.
                    UploadManager.getInstance().uploadFiles(this, this,
                            PictureUtils.getPaths(selectedPicturelist), (s, isSuccess) -> onSuccess(s, isSuccess));
                } else {
                    // With no pictures the text is the only content, so blank text is rejected.
                    if (StringUtil.isEmpty(etContent
                            .getText().toString())) {
                        ToastUtil.showLongToast("圈子内容不能为空");
                        return;
                    }
                    commit();
                }
                break;
        }
    }

    private void commit() {
        // A new key for each request; it goes out encrypted under "encrypted" and is used to
        // encrypt the JSON body under "requestData".
        String secretKey = StringUtil.generateKey();
        GetAddCircleReq getAddCircleReq = new GetAddCircleReq();
        getAddCircleReq.setContent(etContent.getText().toString());
        // uploadImgs is empty when no upload ran, as in a text-only post.
        getAddCircleReq.setPicture(StringUtil.join(uploadImgs));
        getAddCircleReq.setTopicId(selectFlowBean.id);
        LogUtil.debug("--------", new Gson().toJson(getAddCircleReq));
        // If key or body encryption throws, the exception is only printed and no request is sent.
        try {
            showLoading();
            RxHttpJsonParam request = RxHttp.postJson(CircleUtil.add);
            request.add("encrypted", RsaUtils.encryptPublic(secretKey));
            request.add("requestData", CryptoUtil.encrypt(new Gson().toJson(getAddCircleReq), secretKey));
            // The reply is handled on the main thread, and RxLife ties the subscription to this
            // activity's lifecycle.
            request.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe((Consumer<DecodeInfo>) info -> onCommitResponse(info),
                            (ErrorConsumer) info -> onCommitError(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getTopicList() {
        String secretKey = StringUtil.generateKey();
        try {
            showLoading();
            RxHttpJsonParam request = RxHttp.postJson(CircleUtil.topicList);
            request.add("encrypted", RsaUtils.encryptPublic(secretKey));
            // The body is a freshly built BaseReq; only the encryption envelope changes between
            // calls.
            request.add("requestData", CryptoUtil.encrypt(new Gson().toJson(new BaseReq()), secretKey));
            request.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe((Consumer<DecodeInfo>) info -> onTopicListResponse(info),
                            (ErrorConsumer) info -> onTopicListError(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCommitResponse(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        // Only code 200 shows the toast, asks listeners of "RefreshList" to reload and closes the
        // screen. Any other code hides the loading view, keeps the draft and shows the server message.
        if (response.getCode() == 200) {
            ToastUtil.showLongToast("提交成功！");
            LiveEventBus.get("RefreshList").post(null);
            finish();
        } else {
            ToastUtil.showLongToast(response.getMessage());
        }
    }

    private void onCommitError(ErrorInfo errorInfo) throws Exception {
        // Hides the loading view before showing the error, leaving the draft as it was.
        hideLoading();
        errorInfo.show();
    }

    private void onTopicListResponse(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        // Cleared before adding so a repeated reply replaces the list rather than appending to it.
        flowBeans.clear();
        flowBeans.addAll(json(response.getData().toString()));
        if (!flowBeans.isEmpty()){
            for (FlowTagBean bean : flowBeans){
                // The label is the parsed name wrapped in '#', as the feed shows topics. For
                // example, name 美食 shows as #美食#.
                bean.setName("#" + bean.name + "#");
            }
            // A new adapter is built so the tags read the renamed beans.
            initFlowLayout();
        } else {
            // With no topics, the tip line is hidden and the tag area stays empty.
            tvTopicTips.setVisibility(View.GONE);
        }
    }

    private void onTopicListError(ErrorInfo errorInfo) throws Exception {
        hideLoading();
        errorInfo.show();
    }

    private void initFlowLayout() {
        // Each call replaces the adapter and its click listener on the flow layout.
        flowTagAdapter = new FlowTagAdapter(this, flowBeans, R.layout.adapter_flowlayout_tag);
        flowTagAdapter.setOnItemClickListener((view, bean) -> onTopicSelected(view, bean));
        flowlayout.setAdapter(flowTagAdapter);
    }

    /**
     * 选择话题
     */
    private void onTopicSelected(View view, FlowTagBean bean) {
        // Tapping another tag replaces the choice; the name shown already carries the # marks
        // added on load.
        selectFlowBean = bean;
        tvTopic.setVisibility(View.VISIBLE);
        tvTopic.setText(selectFlowBean.name);
    }


    /**
     * 初始化相关图片选择项
     */
    private void initPhotoRv() {
        //添加传入的图片
        String path = getIntent().getStringExtra("path");
        // The launch path is optional; when present it becomes the first picture.
        if (!TextUtils.isEmpty(path)) {
            selectedPicturelist.add(new PictureInfo(path));
        }

        // The empty-path entry is added after any launch picture, and the size checks in
        // onViewClicked count it.
        selectedPicturelist.add(new PictureInfo(""));
        // Four pictures per row.
        rvSelectedRv.setLayoutManager(new GridLayoutManager(this, 4));
        //使列表只实现嵌套在scrollView中不滑动
        rvSelectedRv.setNestedScrollingEnabled(false);
        showSelectedPictureAdapter =
                new SelectedPictureAdapter(selectedPicturelist, this, true);
        rvSelectedRv.setAdapter(showSelectedPictureAdapter);

        showSelectedPictureAdapter.setListener(new SelectedPictureAdapter.PictureActionListener() {
            @Override
            public void onAddItem(boolean isImage) {
                showPopupWindow(selectTextPopupWindow, Constants.POPUP_TYPE, "img");
            }

            @Override
            public void onDeleteItem(int position) {
                // Removes by adapter position, then removeEmptyPictures runs on the list before
                // the grid refreshes.
                selectedPicturelist.remove(position);
                PictureUtils.removeEmptyPictures(selectedPicturelist);
                showSelectedPictureAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPreviewItem(int position) {
                // Only entries with a path are previewed, so the empty-path slot is never shown.
                previewPicturelist.clear();
                for (PictureInfo info : selectedPicturelist){
                    if (!TextUtils.isEmpty(info.getPath())){
                        previewPicturelist.add(info);
                    }
                }
                ImagePreview.show(getActivity(), previewPicturelist, position);
            }
        });
    }

    private List<FlowTagBean> json(String response) {
        List<FlowTagBean> flowList = new ArrayList<>();
        // Null or empty input gives an empty list; TextUtils.isEmpty alone already covers null.
        if (response == null || TextUtils
                .isEmpty(response)) {
            return flowList;
        }
        try {
            JSONArray jsonArray = new JSONArray(response);

            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);

                // Missing keys fall back to 0 and "", so {"name":"美食"} yields a bean with id 0 and
                // name 美食.
                int id = jsonObject.optInt("id");
                String name = jsonObject.optString("name");

                FlowTagBean bean = new FlowTagBean();
                bean.setName(name);
                bean.setId(id);
                flowList.add(bean);
            }
        } catch (JSONException e) {
            // Malformed JSON ends parsing here, and the beans read before the bad element are
            // still returned.
            e.printStackTrace();
        }
        return flowList;
    }


    /**
     * Only type 1 commits; other values send nothing. For example "a.jpg,b.jpg" adds two paths to
     * uploadImgs, then commit posts them.
     */
    private void onSuccess(String path, int picType) {
        switch (picType) {
            case 1:
                List<String> paths =
                        Arrays.asList(path.split(","));
                uploadImgs
                        .addAll(paths);

                commit();
        }
    }
}
