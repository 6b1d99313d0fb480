/*
 * Shows access records in two swipeable tabs: entrance records first and vehicle records second.
 * initView builds one fragment per entry in titles and passes that title as its "id" argument. It
 * then backs a ViewPager with them through a FragmentPagerAdapter and links the TabLayout to the
 * pager. Each tab gets a custom text view that setSelectTab restyles as selection changes. The
 * commit bar from the shared layout is hidden because this screen has no commit action.
 */
package com.dorlalio.danwanqu.activity;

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
import com.dorlalio.danwanqu.fragment.EntranceAccessRecordFragment;

import app.carrecord.CarAccessRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class AccessRecordActivity extends BaseActivity {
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
     * The index of each fragment must match its title in titles, since getPageTitle reads
     * titles[position] while getCount uses fragments.size().
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public String[] titles = {"门禁通行", "车辆通行"};
    @Override
    public int initLayout() {
        return R.layout.activity_base_tab_viewpager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setmTitle("通行记录");
        // The layout is shared with other tab screens, so its bottom button bar is hidden here.
        layoutCommit.setVisibility(View.GONE);
        Fragment fragment=new EntranceAccessRecordFragment();
        Bundle arguments=new Bundle();
        // The fragment's "id" argument carries the tab title text, here "门禁通行".
        arguments.putString("id",titles[0]);
        fragment.setArguments(arguments);
        fragments.add((BaseFragment) fragment);

        fragment=new CarAccessRecordFragment();
        arguments=new Bundle();
        arguments.putString("id",titles[1]);
        fragment.setArguments(arguments);
        fragments.add((BaseFragment) fragment);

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
                return titles[position];
            }
        });
        // The limit equals the page count (2), so both pages stay alive once created and are not
        // rebuilt when switching tabs.
        vp.setOffscreenPageLimit(this.fragments.size());
        tab.setupWithViewPager(vp);
        tab.getTabAt(0).select();
        // The first tab is styled by hand because the listener below is added after it is selected
        // and would not see that event.
        setSelectTab(tab.getTabAt(0),true);
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setSelectTab(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setSelectTab(tab,false);
            }

            // Tapping the current tab again changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // Applies the selected or unselected text style and switches the page for a selected tab
    public final void setSelectTab(TabLayout.Tab tab, boolean isSelect) {
        // The custom view is created only on the first call for a tab and is reused afterwards, so
        // text1 must exist in tab_text_layout.
        if (tab.getCustomView()==null) tab.setCustomView(R.layout.tab_text_layout);
        TextView tv=tab.getCustomView().findViewById(android.R.id.text1);
        if (isSelect) {
            tv.setTextAppearance(activity, R.style.TabLayoutTextSelected);
            // Only a selected tab moves the pager, and the unselected branch only restyles its
            // text.
            vp.setCurrentItem(tab.getPosition());
        }else tv.setTextAppearance(activity, R.style.TabLayoutTextUnSelected);
    }
    @Override
    public void initData() {

    }

}
