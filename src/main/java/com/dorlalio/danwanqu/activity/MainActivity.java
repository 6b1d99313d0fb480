/*
 * Hosts the four main tabs in a ViewPager kept in step with a RadioGroup, and loads the logged-in
 * user at startup and whenever a REFRESH_USERINFO event carries true. The user request uses the
 * same encrypted envelope as other screens: a per-call key, RSA-encrypted, plus the JSON body
 * encrypted with that key. A successful reply is stored through setUserInfo and published to
 * UserInfoManager's LiveData, which this activity also observes. Page and radio selection update
 * each other by child index, so the order of the fragments must match the order of the radio
 * buttons.
 */
package com.dorlalio.danwanqu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.UserInfo;
import com.dorlalio.danwanqu.fragment.ActionFragment;
import com.dorlalio.danwanqu.fragment.CircleFragment;
import com.dorlalio.danwanqu.fragment.HomePageFragment;
import com.dorlalio.danwanqu.fragment.MineFragment;

import app.ui.adapter.PagerFragmentAdapter;

import app.util.CryptoUtil;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.shared.core.UserInfoManager;

import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup
    .OnCheckedChangeListener, Observer<UserInfo> {

  @BindView(R.id.viewPager)
  public ViewPager viewPager;
  @BindView(R.id.radioGroup)
  public RadioGroup radioGroup;
  @BindView(R.id.rb_homepage)
  public RadioButton rbHomepage;
  @BindView(R.id.rb_mine)
  public RadioButton rbMine;

  public List<Fragment> fragments = new ArrayList<>();
  public FragmentPagerAdapter pagerAdapter;
  public HomePageFragment homePageFragment;
  public ActionFragment actionFragment;
  public CircleFragment circleFragment;
  public MineFragment mineFragment;

  public MainActivity() {
    new Handler();
  }

  @Override
  public int initLayout() {
    setShowTitle(false);
    return R.layout.activity_main;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    //已有任务栈时从桌面再次启动，直接关闭本页
    if (!isTaskRoot()) {
      Intent mainIntent = getIntent();
      String action = mainIntent.getAction();
      // Only a launcher MAIN intent closes the duplicate; any other intent leaves this activity
      // open even when it is not the task root.
      if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action
          .equals(Intent.ACTION_MAIN)) {
        finish();
      }
    }
  }

  @Override
  public void initView() {
    UserInfoManager.getUserInfo().observe(this, this);
    // 添加Fragment
    initFragments();
  }

  @Override
  public void initData() {
    //刷新用户信息，广播
    LiveEventBus
        .get("REFRESH_USERINFO", Boolean.class)
        .observe(this, new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean refreshBXUserInfo) {
            // Only true triggers a reload; false is ignored.
            if (refreshBXUserInfo) {
              loadUserInfo();
            }
          }
        });
    // Loads once at startup regardless of any event.
    loadUserInfo();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * An empty BaseReq is still encrypted with the per-call key like every other request.
   */
  public final void loadUserInfo() {
    String key = StringUtil.generateKey();
      try {
          RxHttpJsonParam param = RxHttp.postJson("/park/app/index/getLoginUser");
          param.add("encrypted", RsaUtils.encryptPublic(key));
          param.add("requestData", CryptoUtil.encrypt(
                  new Gson().toJson(new BaseReq()), key));
          param
                  .asClass(DecodeInfo.class)
                  .subscribeOn(io())
                  .observeOn(main())
                  .as(RxLife.as(this))
                  .subscribe(this::onUserInfoResult, (ErrorConsumer) this::onUserInfoError);
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  private void onUserInfoResult(DecodeInfo r) throws Exception {
      Response response = ResponseDecoder.decode(r.getEncrypted(), r.getRequestData());
      // Codes other than 200 only toast the server message; with code 200 the data is applied only
      // if isSuccess also holds.
      if (response.getCode() != 200 ) {
          ToastUtil.showLongToast(response.getMessage());
      }else {
          if (response.isSuccess()) {
          setUserInfo(response,false);
          // Round-trips the untyped data through JSON to turn it into a UserInfo.
          UserInfo userInfo = new Gson().fromJson(new Gson().toJson(response.getData()), UserInfo.class);
          // setValue must run on the main thread, which observeOn(main()) guarantees here.
          UserInfoManager.getUserInfo().setValue(userInfo);
      }
  }
  }

  private void onUserInfoError(ErrorInfo r) throws Exception {
    hideLoading();
    r.show();
  }

    /**
     * 初始化Fragments
     */
  public final void initFragments() {
    // The add order fixes page indexes 0 to 3, which must line up with the radio button order for
    // both change listeners.
    homePageFragment = new HomePageFragment();
    fragments.add(homePageFragment);
    actionFragment = new ActionFragment();
    fragments.add(actionFragment);
    circleFragment = new CircleFragment();
    fragments.add(circleFragment);
    mineFragment = new MineFragment();
    fragments.add(mineFragment);
    pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter((PagerFragmentAdapter) pagerAdapter);
    viewPager.setCurrentItem(0);
    // A limit of 4 covers the three neighbours of any page, so no tab fragment is torn down while
    // swiping.
    viewPager.setOffscreenPageLimit(4);
    viewPager.addOnPageChangeListener(this);
    radioGroup.setOnCheckedChangeListener(this);
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {
  }

  /**
   * Checks the radio button at the page's index; that fires onCheckedChanged, which points back at
   * the page already showing.
   */
  @Override
  public void onPageSelected(int position) {
      ((RadioButton)radioGroup.getChildAt(position)).setChecked(true);
  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Finds the checked button's index among the group's children and jumps there without
    // animation; an id not found among them leaves the page unchanged.
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
        if (child.getId() == checkedId) {
            viewPager.setCurrentItem(i, false);
          break;
      }
    }
  }

    @Override
    public void onChanged(UserInfo userInfo) {

    }
}
