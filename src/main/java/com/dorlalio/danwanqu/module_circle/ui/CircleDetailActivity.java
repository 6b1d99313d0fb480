/*
 * Shows one post's detail screen: it reads the post id from the launching intent, fetches the post
 * with an encrypted JSON POST, and fills the text, picture grid, avatar, like state and comment
 * list from the decoded reply. Liking and commenting each send their own encrypted request and,
 * when the decoded reply reports success, call request() again, so the whole screen is redrawn
 * from the server's state. A 500 ms timer triggers the first load. Two LiveEventBus channels let
 * other screens force a reload or open the comment input. The id field is shared by every request.
 */
package com.dorlalio.danwanqu.module_circle.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.PictureInfo;
import com.dorlalio.danwanqu.module_circle.CircleUtil;
import com.dorlalio.danwanqu.module_circle.adapter.ShowCommentAdapter;
import com.dorlalio.danwanqu.module_circle.bean.CriticInfo;
import com.dorlalio.danwanqu.module_circle.bean.GetChangeEnjoyReq;
import com.dorlalio.danwanqu.module_circle.bean.GetCircleListDetailRsp;
import com.dorlalio.danwanqu.module_circle.bean.GetCriticAddReq;

import com.rxjava.rxlife.RxLife;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.ImageListAdapter;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import app.dialog.FeedbackDialog;
import app.dialog.preview.ImagePreview;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CircleDetailActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.rv)
    public RecyclerView rvImage;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.iv_enjoy)
    public ImageView ivEnjoy;
    @BindView(R.id.tv_enjoy)
    public TextView tvEnjoy;
    @BindView(R.id.ll_enjoy)
    public LinearLayout llEnjoy;
    @BindView(R.id.iv_critic)
    public ImageView ivCritic;
    @BindView(R.id.tv_critic)
    public TextView tvCritic;
    @BindView(R.id.ll_critic)
    public LinearLayout llCritic;
    @BindView(R.id.rv_comment)
    public RecyclerView rvComment;
    @BindView(R.id.tv_topic)
    public TextView tvTopic;

    public ShowCommentAdapter showCommentAdapter;
    private ImageListAdapter imageListAdapter;

    /**
     * Last decoded detail; replaced on each load that parses to a non-null value.
     */
    public GetCircleListDetailRsp rsp;

    /**
     * Post id taken from the intent; sent as id in request() and as releaseId in the like and
     * comment requests.
     */
    private Integer id;

    /**
     * Glide target that writes a ready bitmap straight into the avatar view ivIcon.
     */
    public SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            //  设置一个bitmap显示图像
            ivIcon.setImageBitmap(resource);
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_circle_detail;
    }

    @Override
    public void initView() {
        setmTitle("动态详情");
        // getIntExtra returns 0 when the extra is missing, so the requests would then carry id 0.
        id = getIntent().getIntExtra(IntentHelper.idExtra, 0);
        initRv();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked; those views are null until this
        // runs.
        ButterKnife.bind(this);
    }

    private void initRv() {
        // Three-column grid of the post's pictures; nested scrolling is off so the list does not
        // take scroll gestures on its own.
        rvImage.setLayoutManager(new GridLayoutManager(context, 3));
        rvImage.setNestedScrollingEnabled(false);
        // Both adapters start empty and are filled later by detail() through setList.
        imageListAdapter = new ImageListAdapter(new ArrayList<>());
        rvImage.setAdapter(imageListAdapter);
        imageListAdapter.setOnItemClickListener((adapter, view, position) -> previewImages(adapter, view, position));

        rvComment.setLayoutManager(new LinearLayoutManager(context));
        rvComment.setNestedScrollingEnabled(false);
        showCommentAdapter = new ShowCommentAdapter(this, new ArrayList<>());
        rvComment.setAdapter(showCommentAdapter);
    }

    /**
     * Wraps each picture URL in a PictureInfo and opens the previewer at the tapped index. For
     * example, tapping the second of three pictures opens all three at index 1. An empty list
     * returns before anything is shown.
     */
    private void previewImages(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        List<String> list = imageListAdapter.getData();
        if (list.isEmpty()) {
            return;
        }
        List<PictureInfo> pictureList = new ArrayList<>();
        for (String str : list) {
            pictureList.add(new PictureInfo(str));
        }
        ImagePreview.show(getActivity(), pictureList, position);
    }

    @Override
    public void initData() {

        // Delays the first load by 500 ms; the timer runs on io, delivers on main, and RxLife ties
        // it to this activity so the callback is dropped if the screen is destroyed first.
        io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe((tick) -> reloadAfterDelay(tick));

        // A true posted on the CircleDetail channel reloads the post; false does nothing.
        LiveEventBus.get("CircleDetail", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean b) {
                if (b) {
                    request();
                }
            }
        });

        // A CriticInfo posted on CircleAddComment opens the comment input for it; criticAdd later
        // sends its id as parentId.
        LiveEventBus.get("CircleAddComment", CriticInfo.class).observe(this, new Observer<CriticInfo>() {
            @Override
            public void onChanged(@Nullable CriticInfo criticInfo) {
                showCommentDialog(criticInfo);
            }
        });

    }

    /**
     * Ignores the tick count; the timer only supplies the delay before loading.
     */
    private void reloadAfterDelay(Long tick) throws Exception {
        request();
    }

    @OnClick({R.id.ll_enjoy, R.id.ll_critic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_enjoy:
                changeEnjoy(id);
                break;
            case R.id.ll_critic:
                // The bar's comment button uses a new CriticInfo, whereas the CircleAddComment
                // channel supplies an existing one.
                showCommentDialog(new CriticInfo());
                break;
        }
    }

    /**
     * The typed text is stored into the given CriticInfo before sending, so one object carries
     * both the parentId source and the content into criticAdd.
     */
    private void showCommentDialog(CriticInfo info) {
        new FeedbackDialog(new FeedbackDialog.FeedbackListener() {
            @Override
            public void sendStr(String content) {
                info.setContent(content);
                criticAdd(info);
            }
        }).show(getSupportFragmentManager(), "input");
    }

    /**
     * Each call makes a fresh random key. The key is RSA-encrypted with the public key into
     * encrypted, and the JSON of the id request is encrypted with that key into requestData. The
     * reply arrives in the same two-field shape as DecodeInfo. Loading is shown here and hidden in
     * both the success and error callbacks.
     */
    private void request() {
        showLoading();
        String key = StringUtil.generateKey();
        BaseIdReq req = new BaseIdReq();
        req.setId(id);
        try {
            RxHttpJsonParam post = RxHttp.postJson(CircleUtil.view);
            post.add("encrypted", RsaUtils.encryptPublic(key));
            post.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            post.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe((DecodeInfo resp) -> onDetailLoaded(resp), (ErrorConsumer) (ErrorInfo e) -> onRequestError(e));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDetailLoaded(DecodeInfo resp) throws Exception {
        hideLoading();
        // decode uses the reply's encrypted key and payload to recover the envelope, whose data is
        // then parsed into the detail type.
        rsp = (GetCircleListDetailRsp) ResponseDecoder.parse(ResponseDecoder.decode(resp.getEncrypted(),
                resp.getRequestData()).getData(), GetCircleListDetailRsp.class);
        // A null parse result leaves the screen unchanged.
        if (rsp != null) {
            detail(rsp);
        }
    }

    private void onRequestError(ErrorInfo error) throws Exception {
        hideLoading();
        error.show();
    }

    private void detail(GetCircleListDetailRsp data) {
        tvContent.setText(data.getContent());
        tvName.setText(data.getPersonName());
        tvDate.setText(data.getCreateTime());
        // The counts are turned into strings so that TextView does not read a number as a string
        // resource id.
        tvEnjoy.setText(data.getEnjoyNum() + "");
        tvCritic.setText(data.getCriticNum() + "");
        if (!StringUtil.isEmpty(data.getPicture())) {
            // Picture holds comma-separated URLs; for example, "a,b,c" becomes three grid cells.
            // When it is empty, the grid keeps its previous list.
            List<String> images = Arrays.asList(data.getPicture().split(","));
            imageListAdapter.setList(images);
        }
        if (StringUtil.isEmpty(data.getTopicName())) {
            tvTopic.setVisibility(View.GONE);
        } else {
            // The topic is wrapped in hash marks, so "foo" shows as #foo#; the view is hidden when
            // there is no topic.
            tvTopic.setText("#" + data.getTopicName() + "#");
            tvTopic.setVisibility(View.VISIBLE);
        }
        // The avatar path is appended to the base URL stored under PIC_URL. The image is cropped
        // to a circle, and the default user icon shows while loading and on failure.
        Glide.with(AndroidApplication.getAppContext())
                .load(SpUtil.getString2("PIC_URL") + data.getPersonImg())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.icon_user_icon)
                .error(R.drawable.icon_user_icon)
                .into(ivIcon);

        // The icon is chosen from the isEnjoyed flag of the reply.
        if (data.isEnjoyed()) {
            ivEnjoy.setImageResource(R.drawable.icon_enjoy);
        } else {
            ivEnjoy.setImageResource(R.drawable.icon_no_enjoy);
        }

        showCommentAdapter.setList(data.getCriticList());
    }

    /**
     * Sends the same encrypted envelope as request(), with the post id as releaseId. The icon and
     * count only change after a successful reply triggers a full reload.
     */
    private void changeEnjoy(Integer id) {
        String key = StringUtil.generateKey();
        GetChangeEnjoyReq req = new GetChangeEnjoyReq();
        req.setReleaseId(id);
        try {
            RxHttpJsonParam post = RxHttp.postJson(CircleUtil.changeEnjoy);
            post.add("encrypted", RsaUtils.encryptPublic(key));
            post.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            post.asClass(DecodeInfo.class).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(this))
                    .subscribe((DecodeInfo resp) -> onEnjoyChanged(resp), (ErrorConsumer) (ErrorInfo e) -> e.show());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onEnjoyChanged(DecodeInfo resp) throws Exception {
        if (ResponseDecoder.decode(resp.getEncrypted(), resp.getRequestData()).isSuccess()) {
            request();
        }
    }

    /**
     * Builds the comment from the dialog text, the CriticInfo's id as parentId and this post's id
     * as releaseId. On a successful decoded reply the post is reloaded, so the new comment and the
     * new count appear.
     */
    private void criticAdd(CriticInfo info) {
        String key = StringUtil.generateKey();
        GetCriticAddReq req = new GetCriticAddReq();
        req.setParentId(info.getId());
        req.setContent(info.getContent());
        req.setReleaseId(id);
        try {
            RxHttpJsonParam post = RxHttp.postJson(CircleUtil.criticAdd);
            post.add("encrypted", RsaUtils.encryptPublic(key));
            post.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            post.asClass(DecodeInfo.class).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(this))
                    .subscribe((DecodeInfo resp) -> onCriticAdded(resp), (ErrorConsumer) (ErrorInfo e) -> e.show());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCriticAdded(DecodeInfo resp) throws Exception {
        if (ResponseDecoder.decode(resp.getEncrypted(), resp.getRequestData()).isSuccess()) {
            request();
        }
    }
}
