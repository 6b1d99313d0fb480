/*
 * Binds the comments of a post into rv_item_show_comment rows, each with an avatar, the author and
 * an optional reply target, and wires two actions. The reply button is hidden on comments whose
 * account matches the stored USER_ACCOUNT. When tapped, it publishes the whole CriticInfo on
 * CircleAddComment. The delete button is shown only for level 1 comments; it sends an encrypted
 * removal request for that comment's id and then posts true on CircleDetail.
 */
package com.dorlalio.danwanqu.module_circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_circle.CircleUtil;
import com.dorlalio.danwanqu.module_circle.bean.CriticInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class ShowCommentAdapter extends BaseQuickAdapter<CriticInfo, BaseViewHolder> {
    /**
     * Lifecycle owner for the removal request; RxLife disposes the subscription along with this
     * activity.
     */
    private BaseActivity  activity;

    private Context context;

    public ShowCommentAdapter(BaseActivity activity, List<CriticInfo> listBeans) {
        super(R.layout.rv_item_show_comment, listBeans);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, CriticInfo info) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        TextView tv_delete = holder.getView(R.id.tv_delete);
        TextView tv_comment = holder.getView(R.id.tv_comment);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_content= holder.getView(R.id.tv_content);
        tv_content.setText(info.getContent());

        // With no reply target, only the author is shown. Otherwise the author and the target are
        // joined by the word for reply, so authors "A" and "B" give "A  回复  B".
        if(StringUtil.isEmpty(info.getReplyedUserName())){
            tv_name.setText(info.getUserName());
        }else{
            tv_name.setText(info.getUserName()+"  回复  "+info.getReplyedUserName());

        }


        // Compares the comment's account with the one stored under USER_ACCOUNT, so the reply
        // button is hidden on that account's own comments.
        if(SpUtil.getString2("USER_ACCOUNT").equals(info.getUserAccount())){
            tv_comment.setVisibility(View.GONE);
        }else{
            tv_comment.setVisibility(View.VISIBLE);
        }

        // Delete is offered only when level equals exactly 1, and every other level hides it.
        if(info.getLevel()!=1){
            tv_delete.setVisibility(View.GONE);
        }else{
            tv_delete.setVisibility(View.VISIBLE);
        }



        // Same avatar rule as the post list: the PIC_URL prefix plus the relative userImg, with
        // the default icon as placeholder and on error.
        Glide.with(AndroidApplication.getAppContext()).load(SpUtil.getString2("PIC_URL") + info.getUserImg()).apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.icon_user_icon).error(R.drawable.icon_user_icon).into(iv_icon);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the comment's own id, not the id of the post.
                criticRemove(info.getId());

            }
        });

        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveEventBus.get(CircleUtil.CircleAddComment).post(info);
            }
        });

    }

    /**
     * Uses the same request envelope as the like toggle: a new key encrypted through
     * RsaUtils.encryptPublic, with the JSON body encrypted using that key.
     */
    private void criticRemove(Integer id) {
        String requestKey = StringUtil.generateKey();
        BaseIdReq circleAddReq = new BaseIdReq();
        circleAddReq.setId(id);

        try {
            RxHttp.postForm(CircleUtil.criticRemove).add("encrypted", RsaUtils.encryptPublic(requestKey)).add("requestData", CryptoUtil.encrypt(new Gson().toJson(circleAddReq), requestKey)).asClass(DecodeInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(activity)).subscribe((Consumer<DecodeInfo>) info -> {
                // The decoded outcome is not inspected, so CircleDetail receives true for every
                // reply that arrives as a DecodeInfo.
                ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
                LiveEventBus.get(CircleUtil.CircleDetail).post(true);

            }, (ErrorConsumer) ErrorInfo::show);
        } catch (Exception e) {
            // Reached when encryption throws before any request is sent, and the error is only
            // printed.
            e.printStackTrace();
        }
    }


}
