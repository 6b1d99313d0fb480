/*
 * Shows the user's extra services in a four-column grid. The services come from a JSON list stored
 * under the MORE_SERVICE key, read through SpUtil and parsed by Gson into UserServiceInfo items.
 */
package com.dorlalio.danwanqu.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.bean.UserServiceInfo;

import app.ui.adapter.UserServiceAdapter;
import app.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceActivity extends BaseActivity{

    @BindView(R.id.rv)
    public RecyclerView rv;

    public UserServiceAdapter adapter;
    public ArrayList<UserServiceInfo> services = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_more_service;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setmTitle("更多服务");

        // The TypeToken keeps the element type, so Gson builds UserServiceInfo objects rather than
        // maps. The parsed list replaces the empty list the field started with.
        services = new Gson().fromJson(SpUtil.getString2("MORE_SERVICE"), new TypeToken<List<UserServiceInfo>>(){}.getType());

        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setNestedScrollingEnabled(false);
        // With no saved services no adapter is set, so the grid stays empty.
        if(services.size()>0)
            rv.setAdapter(adapter = new UserServiceAdapter(services, MoreServiceActivity.this));
    }

    @Override
    public void initData() {

    }
}
