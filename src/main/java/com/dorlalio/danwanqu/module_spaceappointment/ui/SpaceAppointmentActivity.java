/*
 * Hosts two fragments, one for booking a space and one for past bookings, in a ViewPager linked to
 * a TabLayout, and hides the shared commit bar. Tab text styling is switched by hand whenever a
 * tab is selected or unselected. Selecting a tab also moves the pager to that tab's page.
 */
package com.dorlalio.danwanqu.module_spaceappointment.ui;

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

import java.util.ArrayList;
import java.util.List;

public class SpaceAppointmentActivity extends BaseActivity {
    public static final String TAG = SpaceAppointmentActivity.class.getSimpleName();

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
     * The order matches tabs, so index i is both the page and its title.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Each title is used as the tab text and is also passed to its fragment under the "id"
     * argument.
     */
    private String[] tabs = new String[]{"预定空间", "预定记录"};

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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
    }

    /**
     * The custom view is inflated on first use. It must contain a TextView with
     * android.R.id.text1, or the cast and style calls fail.
     */
    private void setSelectTab(TabLayout.Tab tab, boolean isSelect) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_text_layout);
        }
        TextView item = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
        if (isSelect) {
            item.setTextAppearance(activity, R.style.TabLayoutTextSelected);
            // Selecting a tab also moves the pager to the matching page.
            vp.setCurrentItem(tab.getPosition());
        } else {
            item.setTextAppearance(activity, R.style.TabLayoutTextUnSelected);
        }
    }

    @Override
    public void initView() {
        setmTitle("预定空间");
        layoutCommit.setVisibility(View.GONE);

        BaseFragment fragment = new SpaceAppointmentFragment();
        Bundle bundle = new Bundle();
        // The fragment receives its tab title, not a numeric id, under the "id" key.
        bundle.putString("id", tabs[0]);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        fragment = new SpaceAppointmentRecordFragment();
        bundle = new Bundle();
        bundle.putString("id", tabs[1]);
        fragment.setArguments(bundle);
        fragments.add(fragment);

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
        // The limit equals the number of fragments, so with two pages neither is destroyed when
        // off screen.
        vp.setOffscreenPageLimit(fragments.size());
        tab.setupWithViewPager(vp);

        // The first tab is selected before the listener is added, so its selected style is applied
        // directly on the next line.
        tab.getTabAt(0).select();
        setSelectTab(tab.getTabAt(0), true);
        // The listener handles only later tab changes. Reselecting the current tab does nothing.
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
}
