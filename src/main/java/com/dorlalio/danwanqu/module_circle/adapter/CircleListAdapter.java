/*
 * Binds circle posts into list rows and sends the like toggle for a post to the server. Each row
 * gets a three-column picture grid, an avatar, a topic label, and like and comment counts. A full
 * bind redraws the whole row, while the payload bind only redraws the like icon and count when it
 * receives the ITEM_PAYLOAD string. A tap on the like area encrypts the post id and posts it to
 * the changeEnjoy path. If the decoded reply reports success, a CircleDiffItem holding that id and
 * the row position is published on the ITEM_PAYLOAD bus key, and the list update is left to its
 * listener.
 */
package com.dorlalio.danwanqu.module_circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.fragment.CircleFragment;
import com.dorlalio.danwanqu.module_circle.CircleUtil;
import com.dorlalio.danwanqu.module_circle.bean.CircleDiffItem;
import com.dorlalio.danwanqu.module_circle.bean.GetChangeEnjoyReq;
import com.dorlalio.danwanqu.module_circle.bean.GetCircleListDetailRsp;
import com.dorlalio.danwanqu.widget.NoforceRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.rxjava.rxlife.RxLife;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.ImageListAdapter;
import app.util.CryptoUtil;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implementing LoadMoreModule lets BaseQuickAdapter attach its load-more footer to this adapter.
 */
public class CircleListAdapter extends BaseQuickAdapter<GetCircleListDetailRsp, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Lifecycle owner for the like request; RxLife disposes the subscription along with this
     * fragment.
     */
    private CircleFragment baseFragment;

    private Context    context;
    /**
     * One field for all rows, replaced on every full bind, so it holds the grid adapter of
     * whichever row was bound last.
     */
    private ImageListAdapter      imageListAdapter;

    /**
     * context builds each row's grid layout manager, and every row inflates rv_item_circle_list.
     */
    public CircleListAdapter(CircleFragment circleFragment, Context context,
                             List<GetCircleListDetailRsp> listBeans) {
        super(R.layout.rv_item_circle_list, listBeans);
        this.context = context;
        this.baseFragment = circleFragment;
    }

    @Override
    public void convert(BaseViewHolder holder, GetCircleListDetailRsp item) {

        // A new layout manager and an empty image adapter are set on each bind because the holder
        // may be recycled from another post, so a post without pictures gets an empty grid rather
        // than the previous post's images.
        NoforceRecyclerView rv = holder.getView(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.setNestedScrollingEnabled(false);
        imageListAdapter = new ImageListAdapter(new ArrayList<>());
        rv.setAdapter(imageListAdapter);
        if (!TextUtils.isEmpty(item.getPicture())) {
            // picture is comma-separated, so "a.jpg,b.jpg" fills two cells of the grid; an empty
            // or null value leaves the grid empty.
            List<String> photo_list = Arrays.asList(item.getPicture().split(","));
            imageListAdapter.setList(photo_list);
        }

        ImageView iv_icon = holder.getView(R.id.iv_icon);
        // The avatar URL is the stored PIC_URL prefix plus the relative personImg, and the default
        // user icon shows while loading and on failure.
        Glide.with(AndroidApplication.getAppContext()).load(SpUtil.getString2("PIC_URL") + item.getPersonImg()).apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.icon_user_icon).error(R.drawable.icon_user_icon).into(iv_icon);
        LinearLayout ll_enjoy = holder.getView(R.id.ll_enjoy);
        LinearLayout ll_critic = holder.getView(R.id.ll_critic);
        ImageView iv_enjoy = holder.getView(R.id.iv_enjoy);
        ImageView iv_enjoy_again = holder.getView(R.id.iv_enjoy);
        if (item.isEnjoyed()) {
            iv_enjoy.setImageResource(R.drawable.icon_enjoy);
        } else {
            iv_enjoy.setImageResource(R.drawable.icon_no_enjoy);
        }
        ll_enjoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than bind time, so rows inserted or
                // removed above since binding are taken into account; RecyclerView gives
                // NO_POSITION (-1) if the holder is no longer attached.
                changeEnjoy(holder.getAdapterPosition(), item.getId());
            }
        });
        TextView tv_critic = holder.getView(R.id.tv_critic);
        TextView tv_topic = holder.getView(R.id.tv_topic);
        if (StringUtil.isEmpty(item.getTopicName())) {
            tv_topic.setVisibility(View.GONE);
        } else {
            // For example, topic "Run" is displayed as "#Run#".
            tv_topic.setText("#" + item.getTopicName() + "#");
            tv_topic.setVisibility(View.VISIBLE);
        }
        tv_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishes whatever topicId the item holds, which may be null.
                LiveEventBus.get(CircleUtil.RefreshList).post(item.getTopicId());
            }
        });
        // A null count is shown as "0"; otherwise the Integer becomes text through string
        // concatenation.
        holder.setText(R.id.tv_content, item.getContent()).setText(R.id.tv_name, item.getPersonName()).setText(R.id.tv_date, item.getCreateTime()).setText(R.id.tv_enjoy, item.getEnjoyNum() != null ? item.getEnjoyNum() + "" : "0").setText(R.id.tv_critic, item.getCriticNum() != null ? item.getCriticNum() + "" : "0");
    }

    /**
     * Runs instead of the full bind when the row is notified with payloads. Every payload must be
     * a String for the cast and loop to work, and only ITEM_PAYLOAD entries change anything.
     */
    @Override
    public void convert(BaseViewHolder holder, GetCircleListDetailRsp item, List<?> payloads) {
        List<String> msg = (List<String>) payloads;

        for (String str : msg) {
            if (ITEM_PAYLOAD.equals(str)) {
                ImageView iv_enjoy = holder.getView(R.id.iv_enjoy);
                // The item must already hold the new enjoyed flag and enjoyNum when this runs,
                // because this path only redraws from it.
                if (item.isEnjoyed()) {
                    iv_enjoy.setImageResource(R.drawable.icon_enjoy);
                } else {
                    iv_enjoy.setImageResource(R.drawable.icon_no_enjoy);
                }
                holder.setText(R.id.tv_enjoy, item.getEnjoyNum() != null ? item.getEnjoyNum() + "" : "0");
            }

        }
    }

    /**
     * id becomes releaseId in the request body, and position is passed on unchanged in the
     * published CircleDiffItem.
     */
    private void changeEnjoy(Integer position, Integer id) {
        // A new key for every call: it is passed through RsaUtils.encryptPublic as "encrypted",
        // and the JSON body is encrypted with it as "requestData".
        String requestKey = StringUtil.generateKey();
        GetChangeEnjoyReq circleAddReq = new GetChangeEnjoyReq();
        circleAddReq.setReleaseId(id);

        try {
            // Runs on the io scheduler and delivers on the main thread; request errors go to
            // ErrorInfo.show.
            RxHttp.postForm(CircleUtil.changeEnjoy).add("encrypted", RsaUtils.encryptPublic(requestKey)).add("requestData", CryptoUtil.encrypt(new Gson().toJson(circleAddReq), requestKey)).asClass(DecodeInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(baseFragment)).subscribe((Consumer<DecodeInfo>) info -> {
                // Only a reply that decodes as successful publishes the change; any other reply
                // leaves the screen as it is.
                if (ResponseDecoder.decode(info.getEncrypted(), info.getRequestData()).isSuccess()) {
                    CircleDiffItem diffItem = new CircleDiffItem();
                    diffItem.setId(id);
                    diffItem.setPosition(position);
                    // The same ITEM_PAYLOAD string is the bus key here and the payload string that
                    // the payload bind checks for.
                    LiveEventBus.get(ITEM_PAYLOAD).post(diffItem);
                }
            }, (ErrorConsumer) ErrorInfo::show);
        } catch (Exception e) {
            // Reached when encrypting the key or the body throws, in which case no request is sent
            // and the error is only printed.
            e.printStackTrace();
        }
    }

    public static final String ITEM_PAYLOAD="ITEM_PAYLOAD";



}
