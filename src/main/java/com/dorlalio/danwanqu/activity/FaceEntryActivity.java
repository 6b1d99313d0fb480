/*
 * Lets the user replace their face photo. The current photo is loaded from the stored user info,
 * and tapping the image opens a popup that reports choices on a LiveEventBus channel keyed by TAG.
 * "拍照" opens the camera and "相册" opens the gallery, each loading into ivImg, while any other
 * string on that channel is kept as imagePath. Commit uploads that file through UploadManager; a
 * type-1 callback then sends the returned file name to the user edit endpoint in encrypted form. A
 * 200 reply posts REFRESH_USERINFO and closes the screen.
 */
package com.dorlalio.danwanqu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.GetFileReq;
import com.dorlalio.danwanqu.bean.UserInfo;
import com.dorlalio.danwanqu.widget.SelectTextPopupWindow;

import com.rxjava.rxlife.RxLife;
import app.Constants;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.upload.UploadManager;
import app.util.CryptoUtil;
import app.util.LogUtil;
import app.util.PictureUtils;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import app.util.ToastUtil;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 人脸录入
 */
public class FaceEntryActivity extends BaseActivity {
    /**
     * Used both as the event channel key and as the tag passed to the popup and the picture
     * helpers, so these must stay the same value.
     */
    public static final String TAG = FaceEntryActivity.class.getSimpleName();
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.iv_camera)
    public ImageView ivCamera;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;

    /**
     * The popup that offers the picture sources, opened from the image click.
     */
    public SelectTextPopupWindow popupWindow;
    /**
     * Set only by a non-command string on the TAG channel; commit refuses to upload while it is
     * empty.
     */
    public String imagePath;
    @Override
    public int initLayout() {
        return R.layout.activity_face_entry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setmTitle("人脸录入");

        popupWindow = new SelectTextPopupWindow(this);
        popupWindow.setHeight(80);

        UserInfo userInfo = SpUtil.getObject("USER_INFO", UserInfo.class);
        String faceImg = userInfo.getUser().getFaceImg();

        // With a stored face photo, the camera hint is hidden and the photo URL is built as the
        // user's picUrl prefix followed by the file name.
        if(!StringUtil.isEmpty(faceImg)) {
            ivCamera.setVisibility(View.GONE);
            // 图片地址
            String url = userInfo.getPicUrl() + userInfo.getUser().getFaceImg();
            AndroidApplication appContext = AndroidApplication.getInstance();
            // 加载已录入的人脸照
            com.bumptech.glide.Glide.with(appContext).load(url).into(ivImg);
        }
    }

    @Override
    public void initData() {
        LiveEventBus.get(TAG, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any event hides the camera hint, since a photo is about to be chosen or has been
                // chosen.
                ivCamera.setVisibility(View.GONE);
                switch (s) {
                    case "拍照":
                        PictureUtils.pickFromCameraInto(FaceEntryActivity.this, ivImg, TAG);
                        break;
                    case "相册":
                        PictureUtils.pickFromGalleryInto(FaceEntryActivity.this, ivImg, TAG);
                        break;
                    default:
                        imagePath = s;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btn_commit, R.id.iv_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                if(!StringUtil.isEmpty(imagePath)) {
                    LogUtil.debug("---------" + imagePath);
                    // 上传服务器
                    UploadManager.getInstance().uploadFile(this, this, imagePath, (arg, type) -> onSuccess(arg, type));
                }else {
                    ToastUtil.showLongToast("请先上传人脸照");
                }
                break;
            case R.id.iv_img:
                showPopupWindow(popupWindow, Constants.POPUP_TYPE, TAG);
                break;
        }

    }

    public final void onSuccess(String arg, int type) {
        // Other type values are ignored, so the screen stays open with no further request.
        if(type == 1) {
            updateFaceImage(arg);
        }
    }

    private void onUploadResponse(DecodeInfo info) throws Exception {
        // Paired with showLoading in updateFaceImage; both the success and error paths hide it.
        hideLoading();
        // 解密返回数据
        Response resp = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        // The server message is shown whatever the code; only code 200 triggers the user-info
        // refresh and closes the screen.
        ToastUtil.showLongToast(resp.getMessage());
        if(resp.getCode() == 200) {
            LiveEventBus.get("REFRESH_USERINFO").post(true);
            finish();
        }
    }
    private void onUploadError(ErrorInfo info) throws Exception  {
        hideLoading();
        info.show();
    }

    /**
     * 提交人脸照片文件名
     */
    public final void updateFaceImage(String fileName) {
        // An empty name returned by the upload stops here with a toast, before any loading
        // indicator is shown.
        if(StringUtil.isEmpty(fileName)) {
            ToastUtil.showLongToast("文件名不可为空");
            return;
        }
        // 生成动态密钥
        String key = StringUtil.generateKey();
        GetFileReq req = new GetFileReq();
        req.setFileName(fileName);
        // Exceptions thrown while building or encrypting the request are caught here; errors from
        // the network call itself go to onUploadError.
        try {
            showLoading();
            RxHttpJsonParam builder = RxHttp.postJson("/park/app/appUser/edit");
            builder.add("encrypted", RsaUtils.encryptPublic(key));
            builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            builder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(d -> onUploadResponse(d), (ErrorConsumer) error -> onUploadError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
