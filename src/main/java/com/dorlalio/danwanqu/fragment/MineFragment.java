package com.dorlalio.danwanqu.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.activity.AccessRecordActivity;
import com.dorlalio.danwanqu.activity.FaceEntryActivity;
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.bean.UserInfo;

import app.shared.core.UserInfoManager;
import app.util.IntentHelper;

/**
 * 我的: the logged-in user's name and phone, the entries to face enrolment and pass records, and
 * logout.
 */
public class MineFragment extends BaseFragment {

    public TextView tvName;
    public TextView tvPhone;

    @Override
    public int initLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        tvName = view.findViewById(R.id.tv_name);
        tvPhone = view.findViewById(R.id.tv_phone);
        view.findViewById(R.id.ll_face_entry).setOnClickListener(v ->
                IntentHelper.startActivity(getContext(), FaceEntryActivity.class));
        view.findViewById(R.id.ll_access_record).setOnClickListener(v ->
                IntentHelper.startActivity(getContext(), AccessRecordActivity.class));
        // Every started BaseActivity observes "relogin": it finishes and opens the login screen
        // after clearing the stored user.
        view.findViewById(R.id.btn_logout).setOnClickListener(v ->
                LiveEventBus.get("relogin").post("relogin"));
    }

    /**
     * MainActivity sets the user after each getLoginUser reply; a user already set shows at once.
     */
    @Override
    public void initData(Context applicationContext) {
        UserInfoManager.getUserInfo().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo == null || userInfo.getUser() == null) {
                    return;
                }
                tvName.setText(userInfo.getUser().getNickName());
                tvPhone.setText(userInfo.getUser().getPhone());
            }
        });
    }
}
