/*
 * Two-tab screen that pages between the meeting-room list and its usage-record list. initView
 * builds both fragments, gives each its tab title as the "id" argument, and feeds them to a
 * ViewPager that the TabLayout mirrors. Tab styling and page switching both go through
 * setSelectTab, which is called once by hand for the first tab and afterwards by the tab listener.
 */
package com.dorlalio.danwanqu.module_meetingroom.ui;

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
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.widget.SelectTextPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomActivity extends BaseActivity {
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

    private SelectTextPopupWindow selectTextPopupWindow;
    /**
     * Page order here fixes the tab order: index i pairs with tabs[i] for both the page title and
     * the fragment's id argument.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private String[] tabs = {"会议室", "使用记录"};

    @Override
    public int initLayout() {
        return R.layout.activity_base_tab_viewpager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which stay null until this runs.
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        setmTitle("会议室");
        // The shared layout carries a commit bar that this screen does not use, so it is hidden.
        layoutCommit.setVisibility(View.GONE);
        MeetingRoomFragment fragment = new MeetingRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", tabs[0]);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        MeetingRoomUsingRecordFragment recordFragment = new MeetingRoomUsingRecordFragment();
        Bundle recordBundle = new Bundle();
        recordBundle.putString("id", tabs[1]);
        recordFragment.setArguments(recordBundle);
        fragments.add(recordFragment);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }


            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }

        });

        // The limit equals the page count (2), so neither page is dropped while the other is
        // shown.
        vp.setOffscreenPageLimit(fragments.size());
        tab.setupWithViewPager(vp);
        tab.getTabAt(0).select();

        // The listener below is added only after the first tab is selected, so that tab's selected
        // style is applied by hand here.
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


    private void setSelectTab(TabLayout.Tab tabItem, boolean isSelect) {
        // Inflates tab_text_layout the first time a tab is styled; later calls reuse that view.
        if (tabItem.getCustomView() == null) {
            tabItem.setCustomView(R.layout.tab_text_layout);
        }
        TextView tv = (TextView) tabItem.getCustomView().findViewById(android.R.id.text1);
        if (isSelect) {

            tv.setTextAppearance(activity, R.style.TabLayoutTextSelected);
            // Selecting a tab also moves the pager, so the tab strip and the page stay in step
            // when a tab is tapped.
            vp.setCurrentItem(tabItem.getPosition());

        } else {
            tv.setTextAppearance(activity, R.style.TabLayoutTextUnSelected);
        }

    }


}
