/*
 * Hosts three tabs, each backed by a fragment in a ViewPager, and a toolbar add icon whose target
 * depends on the selected tab. initView builds the fragments, each with an "id" argument equal to
 * its tab title, links the TabLayout to the pager, and styles tabs through setSelectTab. The tab
 * listener keeps the selected position in selectTab, and the add icon's click handler reads it to
 * pick which create screen to open.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.os.Bundle;
import android.view.Gravity;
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

import app.util.IntentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产管理
 */
public class AssetsManagementActivity extends BaseActivity {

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

    private final String TAG = getClass().getSimpleName();

    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Tab titles, in the same order as the fragments added in initView; index i names page i.
     */
    private String[] tabs = new String[]{
            "资产绑定",
            "资产报损",
            "资产调拨"
    };

    @Override
    public int initLayout() {
        return R.layout.activity_base_tab_viewpager;
    }

    /**
     * Position of the current tab; starts at 0, matching the tab selected at startup, and read
     * when the add icon is tapped.
     */
    private int selectTab;

    /**
     * Inflates the tab's custom text layout on first use, then applies the selected or unselected
     * text style. On selection it also moves the pager to the tab's position, so the tapped tab
     * shows its page.
     */
    private void setSelectTab(TabLayout.Tab selectTab, boolean isSelect) {
        if (selectTab.getCustomView() == null) {
            selectTab.setCustomView(R.layout.tab_text_layout);
        }
        final TextView tvTab = selectTab.getCustomView().findViewById(android.R.id.text1);
        if (isSelect) {
            tvTab.setTextAppearance(activity, R.style.TabLayoutTextSelected);
            // 适配处理本身的fragment，点击某一项时应该选中对应的viewpage
            vp.setCurrentItem(selectTab.getPosition());
        } else {
            tvTab.setTextAppearance(activity, R.style.TabLayoutTextUnSelected);
        }
    }

    @Override
    public void initView() {
        setmTitle("资产管理");
        // 隐藏其它工具栏布局
        layoutCommit.setVisibility(View.GONE);
        // 添加按钮
        tb_right_ll.setVisibility(View.VISIBLE);
        tb_right_tv.setVisibility(View.GONE);
        tb_right_iv.setVisibility(View.VISIBLE);
        tb_right_iv.setImageResource(R.drawable.icon_add_white_bg);
        // 筛选布局
        selectTextPopupWindow = new SelectTextPopupWindow(this);
        selectTextPopupWindow.setPopupGravity(Gravity.BOTTOM);
        tb_right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: once the second tab is chosen, selectTab is 1 and the icon opens
                // AssetsBreakageCreateActivity; any value other than 0, 1 or 2 opens nothing.
                switch (selectTab) {
                    case 0:// 绑定
                        IntentHelper.startActivity(activity, AssetsBindCreateActivity.class);
                        break;
                    case 1:// 报损
                        IntentHelper.startActivity(activity, AssetsBreakageCreateActivity.class);
                        break;
                    case 2:// 调拨
                        IntentHelper.startActivity(activity, AssetsAllotCreateActivity.class);
                        break;
                }
            }
        });
        // 第一个 tab
        BaseFragment fragment = new AssetsBindFragment();
        Bundle bundle = new Bundle();
        // Each fragment receives its tab title under the key "id".
        bundle.putString("id", tabs[0]);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        // 第二个 tab
        BaseFragment fragment1 = new AssetsBreakageFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("id", tabs[1]);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);
        // 第三个 tab
        AssetsAllotFragment fragment2 = new AssetsAllotFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", tabs[2]);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);
        // Pages come from the fragments list and titles from tabs, so both must keep the same
        // length and order.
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
        // The limit equals the page count, so all three fragments stay loaded while the user
        // switches tabs.
        vp.setOffscreenPageLimit(fragments.size());
        // Creates one tab per page, titled by getPageTitle.
        tab.setupWithViewPager(vp);
        tab.getTabAt(0).select();

        // The listener is added only afterwards, so the first tab is styled by hand; selectTab
        // already holds 0.
        setSelectTab(tab.getTabAt(0), true);
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Updated before styling, so the add icon uses the new tab at once.
                selectTab = tab.getPosition();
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
        // Fills the @BindView fields; they are null before this call.
        ButterKnife.bind(this);
    }
}
