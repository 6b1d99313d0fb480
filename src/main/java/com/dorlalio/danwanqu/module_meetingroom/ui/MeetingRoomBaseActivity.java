/*
 * Base for meeting-room screens that adds a fetch of every room's name. getPropertyList posts an
 * encrypted empty request. parsePropertyList decodes the reply on the main thread and appends the
 * names to the list that getPropertyList already returned, and failures go to
 * showPropertyListError. The layout id is 0 and the view hooks do nothing.
 */
package com.dorlalio.danwanqu.module_meetingroom.ui;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseReq;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_meetingroom.MeetingRoomUtil;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetPropertyListInfo;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.RsaUtils;
import app.util.StringUtil;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * @funtion: 会议室基类
 **/
public class MeetingRoomBaseActivity extends BaseActivity {
    @Override
    public int initLayout() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * @funtion: 获取所有会议室
     **/
    public List<String> getPropertyList() {
        List<String> strings = new ArrayList<>();
        // A fresh key is made for each call: it is sent encrypted under "encrypted" and also
        // encrypts the JSON body sent as "requestData".
        String aesKey = StringUtil.generateKey();
        BaseReq baseReq = new BaseReq();

        try {
            RxHttpJsonParam requestBuilder = RxHttp.postJson(MeetingRoomUtil.getPropertyList);
            requestBuilder.add("encrypted", RsaUtils.encryptPublic(aesKey));
            requestBuilder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(baseReq), aesKey));
            com.rxjava.rxlife.ObservableLife observable = (com.rxjava.rxlife.ObservableLife) requestBuilder.asClass(DecodeInfo.class).subscribeOn(io()).observeOn(main())
                    .as(RxLife.as(this));
            observable.subscribe((io.reactivex.functions.Consumer<DecodeInfo>) info -> {
                parsePropertyList(strings, info);
            }, (ErrorConsumer) error -> showPropertyListError(error));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This returns before the reply arrives, so the list is empty at this point and is filled
        // later.
        return strings;
    }

    /**
     * 解析所有会议室
     *
     * @param strings
     * @param info
     */
    private void parsePropertyList(List<String> strings, DecodeInfo info) throws Exception {
        // Ends the loading state before decoding, so it is cleared even if decoding throws.
        hideLoading();
        List<GetPropertyListInfo> list = ResponseDecoder.parseList(
                ResponseDecoder.decode(info.getEncrypted(), info.getRequestData()).getData(),
                GetPropertyListInfo.class);
        // Names are appended in reply order; an empty reply leaves the list empty.
        for (GetPropertyListInfo getPropertyListInfo : list) {
            strings.add(getPropertyListInfo.getName());
        }
    }


    /**
     * @描述：获取会议室异常的回调
     */
    private void showPropertyListError(ErrorInfo error) throws Exception {
        hideLoading();
        error.show();
    }
}
