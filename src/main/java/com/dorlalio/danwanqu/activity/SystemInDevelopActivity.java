/*
 * Shows a fixed notice screen whose title comes from the intent.
 */
package com.dorlalio.danwanqu.activity;

import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;

import app.util.IntentHelper;
import app.util.StringUtil;

public class SystemInDevelopActivity extends BaseActivity {

    @Override
    public void initView() {
        String title = getIntent().getStringExtra(IntentHelper.stringExtra);
        // Falls back to a default title when the extra is missing or empty.
        setmTitle(StringUtil.isEmpty(title) ? "温馨提示" : title);
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_system_in_develop;
    }
}
