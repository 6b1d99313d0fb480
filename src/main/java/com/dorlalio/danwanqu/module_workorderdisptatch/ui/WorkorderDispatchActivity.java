/*
 * Work-order dispatch screen with two tabs that page between WorkorderDispatchFragment instances
 * created with handleStatus 1 and 2. The pager adapter looks up fragments and tab titles by
 * position, so tabs and fragments must keep the same length and order. setSelectTab restyles a
 * tab's text and moves the pager. It is called once by hand for the first tab and afterwards from
 * the tab listener.
 */
package com.dorlalio.danwanqu.module_workorderdisptatch.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：工单指令界面
 */

public class WorkorderDispatchActivity extends BaseActivity {
    @BindView(R.id.tab)
    public TabLayout tab;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    /**
     * Titles for pages 0 and 1: in progress and handled.
     */
    private String[] tabs = {"处理中", "已处理"};
    private List<WorkorderDispatchFragment> fragments = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_base_tab_viewpager;
    }

    @Override
    public void initView() {
        setmTitle("工单派发");
        layoutCommit.setVisibility(View.GONE);

        Fragment inProgressFragment = new WorkorderDispatchFragment();
        Bundle inProgressFragmentBundle = new Bundle();
        // handleStatus 1 marks the in-progress page and 2 marks the handled page.
        inProgressFragmentBundle.putInt("handleStatus", 1);
        inProgressFragment.setArguments(inProgressFragmentBundle);
        fragments.add((WorkorderDispatchFragment)inProgressFragment);

        Fragment closedFragment = new WorkorderDispatchFragment();
        Bundle closedFragmentBundle = new Bundle();
        closedFragmentBundle.putInt("handleStatus", 2);
        closedFragment.setArguments(closedFragmentBundle);
        fragments.add((WorkorderDispatchFragment)closedFragment);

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
        // A limit equal to the page count keeps both fragments alive while switching pages.
        vp.setOffscreenPageLimit(fragments.size());
        tab.setupWithViewPager(vp);
        // Tab 0 is styled by hand, because the listener below is added only afterwards and would
        // miss this first selection.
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

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 改变tab的颜色和大小
     */
    private void setSelectTab(TabLayout.Tab tab, boolean isSelect) {
        // The custom view is inflated once per tab, on its first select or unselect, and reused
        // after that.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_text_layout);
        }
        TextView tabSelect = tab.getCustomView().findViewById(android.R.id.text1);
        if (isSelect) {
            tabSelect.setTextAppearance(activity, R.style.TabLayoutTextSelected);
            // Keeps the pager on the selected tab's page.
            vp.setCurrentItem(tab.getPosition());
        } else {
            tabSelect.setTextAppearance(activity, R.style.TabLayoutTextUnSelected);
        }
    }
}
