package com.dorlalio.danwanqu.module_meetingroom.ui;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseReq;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_meetingroom.MeetingRoomUtil;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetPropertyListInfo;

import common.library.core.ErrorConsumer;
import common.library.core.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.RsaUtils;
import app.util.StringUtil;
import f.j.a.g_2;

import java.util.ArrayList;
import java.util.List;

import l.e.g.v;
import l.e.g.x;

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
        // A fresh random key for each request. It is sent through RsaUtils.encrypt as "encrypted"
        // and used by CryptoUtil to encrypt the JSON body sent as "requestData".
        String aesKey = StringUtil.randomKey();
        BaseReq baseReq = new BaseReq();

        try {
            x requestBuilder = v.l(MeetingRoomUtil.getPropertyList);
            requestBuilder.r("encrypted", RsaUtils.encrypt(aesKey));
            requestBuilder.r("requestData", CryptoUtil.encrypt(new Gson().toJson(baseReq), aesKey));
            f.j.a.e_2 observable = (f.j.a.e_2) requestBuilder.a(DecodeInfo.class).t(io()).n(main())
                    .b(g_2.a(this));
            observable.b((g.a.o.d<DecodeInfo>) info -> {
                parsePropertyList(strings, info);
            }, (ErrorConsumer) error -> showPropertyListError(error));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }

    /**
     * 解析所有会议室
     *
     * @param strings
     * @param info
     */
    private void parsePropertyList(List<String> strings, DecodeInfo info) throws Exception {
        // Loading is hidden before decoding, so a decode failure cannot leave the indicator
        // showing.
        hideLoading();
        List<GetPropertyListInfo> list = ResponseDecoder.parseList(
                ResponseDecoder.decrypt(info.getEncrypted(), info.getRequestData()).getData(),
                GetPropertyListInfo.class);
        // Only the room names are kept, in response order.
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
