/*
 * Hosts two tabbed pages of visitor invitations, in progress and ended; each page is a
 * VisitorInviteFragment that learns its status from its arguments. initView builds both fragments,
 * hands them to a ViewPager through an inline FragmentPagerAdapter and links the TabLayout to the
 * pager. Tab styling goes through setSelectTab, which also moves the pager. The commit button
 * opens the invitation form and the other button does nothing. ButterKnife binds the views in
 * onCreate after the base class has run.
 */
package com.dorlalio.danwanqu.module_visitorinvite.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;

import app.util.IntentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客内容主页
 */


public class VisitorInviteActivity extends BaseActivity {
    /**
     * Order matters: index i here is page i and pairs with tabs[i] as its title.
     */
    private List<VisitorInviteFragment> fragments = new ArrayList<>();
    /**
     * Each title also travels to its fragment under the argument key id.
     */
    private String[] tabs = {"进行中","已结束"};

    @BindView(R.id.tab)
    public TabLayout tab;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;


    @Override
    public int initLayout() {
        return R.layout.activity_base_tab_viewpager;
    }

    @Override
    public void initData() {

    }

    /**
     * Inflates the custom tab layout only the first time, then restyles its text1 view. Selecting
     * a tab also moves the pager to that tab's position, which keeps pager and tabs in step when a
     * tab is tapped.
     */
    private void setSelectTab(TabLayout.Tab tabView, boolean isSelect) {
        if (tabView.getCustomView() == null) {
            tabView.setCustomView(R.layout.tab_text_layout);
        }
        TextView textView = tabView.getCustomView().findViewById(android.R.id.text1);
        if (isSelect) {
            textView.setTextAppearance(this, R.style.TabLayoutTextSelected);
            vp.setCurrentItem(tabView.getPosition());
        } else {
            textView.setTextAppearance(this, R.style.TabLayoutTextUnSelected);
        }
    }

    @Override
    public void initView() {
        setmTitle("访客邀请");


        btnCommit.setText("发起邀请");


        //tab 0
        VisitorInviteFragment fragment1 = new VisitorInviteFragment();
        Bundle bundle1 = new Bundle();
        // visitStatus 0 marks the in-progress page.
        bundle1.putString("id", tabs[0]);
        bundle1.putInt("visitStatus", 0);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        VisitorInviteFragment fragment2 = new VisitorInviteFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", tabs[1]);
        // visitStatus 1 marks the ended page.
        bundle2.putInt("visitStatus", 1);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        //viewpager
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        };
        vp.setAdapter(pagerAdapter);
        // The limit equals the page count, so neither fragment is destroyed while the other page
        // is shown.
        vp.setOffscreenPageLimit(fragments.size());
        // Creates one tab per page and titles it from getPageTitle.
        tab.setupWithViewPager(vp);

        // The selection listener is only added below, so the first tab's selected style has to be
        // applied by hand here.
        tab.getTabAt(0).select();
        setSelectTab(tab.getTabAt(0), true);

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setSelectTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setSelectTab(tab, false);
            }

            // Tapping the current tab again changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.btn_other, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Both buttons route here; btn_other has no action.
        switch (view.getId()) {
            case R.id.btn_other:
                break;
            case R.id.btn_commit:
                IntentHelper.startActivity(this, VisitorInviteCreateActivity.class);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs only after super.onCreate returns, so the annotated fields stay null until
        // then.
        ButterKnife.bind(this);
    }
}
