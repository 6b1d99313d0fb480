/*
 * Shows the repair work-order screen: a tab bar over a ViewPager with two RepairProcessFragment
 * pages and a button that opens RepairProcessCreateActivity. initView builds both fragments with a
 * handleStatus argument of 1 or 2, hands them to a FragmentPagerAdapter whose titles come from the
 * tabs array, and links the TabLayout to the pager. A tab listener restyles each tab's custom text
 * view as it gains or loses selection. Views and the click handler are attached by
 * ButterKnife.bind in onCreate.
 */
package com.dorlalio.danwanqu.module_repairprocess.ui;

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

public class RepairProcessActivity extends BaseActivity {


    @BindView(R.id.tab)
    public TabLayout tab;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    
    /**
     * Page fragments in tab order; the adapter returns these same instances.
     */
    private List<RepairProcessFragment> fragments = new ArrayList<>();
    /**
     * Page titles indexed by pager position, so this array needs as many entries as fragments in
     * the same order.
     */
    private String[] tabs = {"处理中","已处理"};

    @Override
    public int initLayout() {
        return R.layout.activity_base_tab_viewpager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Restyles a tab's label and, when it is selected, also moves the pager to that tab's page.
     */
    private void setSelectTab(TabLayout.Tab tabItem, boolean isSelect) {
        // The custom view is inflated on first use and reused afterward, so styling is never
        // applied to a fresh layout twice.
        if (tabItem.getCustomView() == null) {
            tabItem.setCustomView(R.layout.tab_text_layout);
        }

        // Assumes tab_text_layout contains a TextView with id android.R.id.text1; otherwise title
        // is null and the next call throws.
        TextView title = (TextView) tabItem.getCustomView().findViewById(android.R.id.text1);
        if (isSelect) {
            title.setTextAppearance(this, R.style.TabLayoutTextSelected);
            vp.setCurrentItem(tabItem.getPosition());
        } else {
            title.setTextAppearance(this, R.style.TabLayoutTextUnSelected);
        }
    }

    @Override
    public void initView() {
        setmTitle("报事报修");
        btnCommit.setText("新增报修");
        // The first page gets handleStatus 1 and the second gets 2, matching the order of the tabs
        // titles.
        RepairProcessFragment fragment = new RepairProcessFragment();
        Bundle handleStatus = new Bundle();
        handleStatus.putInt("handleStatus",1);
        fragment.setArguments(handleStatus);
        fragments.add(fragment);
        RepairProcessFragment fragment2 = new RepairProcessFragment();
        Bundle handleStatus2 = new Bundle();
        handleStatus2.putInt("handleStatus",2);
        fragment2.setArguments(handleStatus2);
        fragments.add(fragment2);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        });
        // With a limit equal to the page count, both pages are created up front and kept alive
        // while switching tabs.
        vp.setOffscreenPageLimit(fragments.size());

        tab.setupWithViewPager(vp);
        // The selection listener is not registered yet at this point, so the selected style for
        // the first tab is applied by a direct call.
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

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_other, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Only the commit button has a case; a click on btn_other reaches this method and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_commit:
                IntentHelper.startActivity(this, RepairProcessCreateActivity.class);
                break;
        }
    }
}
