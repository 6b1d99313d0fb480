/*
 * Connects HomePageFragment to its inflated layout. The constructor finds each annotated view by
 * id in the source view, casts it to the field's type and assigns it on the fragment. It also
 * attaches click listeners that forward to onViewClicked. The clickable views are kept in this
 * binding's fields so unbind can detach their listeners. unbind may run only once; it clears every
 * fragment field and every stored view.
 */
package com.dorlalio.danwanqu.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.widget.MarqueeTextView;
import com.dorlalio.danwanqu.widget.MyVerticalImageTextView;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  public HomePageFragment target;

  /**
   * Each of these is stored once in the constructor and used only so unbind can remove the
   * listener.
   */
  public View itvScanView;
  public View itvEntergardenView;
  public View itvGardenPolicyView;
  public View itvActivityRegisterView;
  public View itvSmartServiceView;
  public View llMessageView;
  public View tvAddressView;

  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, and puts the quoted description in the message. A layout that drops one of these views
    // therefore fails at bind time.
    target.rvCommonService = Utils.findRequiredViewAsType(source, R.id.rv_common_service, "field 'rvCommonService'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    // Clickable views are first found as plain Views. That way the same instance can be cast into
    // the fragment field and also kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.itv_scan, "field 'itvScan' and method 'onViewClicked'");
    target.itvScan = Utils.castView(view, R.id.itv_scan, "field 'itvScan'", MyVerticalImageTextView.class);
    itvScanView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run. This collapses rapid repeated taps into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views forward to the same fragment method, which branches on the
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_entergarden_service, "field 'itvEntergardenService' and method 'onViewClicked'");
    target.itvEntergardenService = Utils.castView(view, R.id.itv_entergarden_service, "field 'itvEntergardenService'", MyVerticalImageTextView.class);
    itvEntergardenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_garden_policy, "field 'itvGardenPolicy' and method 'onViewClicked'");
    target.itvGardenPolicy = Utils.castView(view, R.id.itv_garden_policy, "field 'itvGardenPolicy'", MyVerticalImageTextView.class);
    itvGardenPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_activity_register, "field 'itvActivityRegister' and method 'onViewClicked'");
    target.itvActivityRegister = Utils.castView(view, R.id.itv_activity_register, "field 'itvActivityRegister'", MyVerticalImageTextView.class);
    itvActivityRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_smart_service, "field 'itvSmartService' and method 'onViewClicked'");
    target.itvSmartService = Utils.castView(view, R.id.itv_smart_service, "field 'itvSmartService'", MyVerticalImageTextView.class);
    itvSmartServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", MarqueeTextView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
    target.rvSecondService = Utils.findRequiredViewAsType(source, R.id.rv_second_service, "field 'rvSecondService'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // A second call throws rather than doing nothing, because the first call nulls target just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views while the fragment itself
    // lives on. Code that reads these fields after this sees null.
    target.rvCommonService = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.ivClear = null;
    target.itvScan = null;
    target.itvEntergardenService = null;
    target.itvGardenPolicy = null;
    target.itvActivityRegister = null;
    target.itvSmartService = null;
    target.llMessage = null;
    target.tvAddress = null;
    target.tvMessage = null;
    target.sfl = null;
    target.rvSecondService = null;

    // The anonymous listeners capture the fragment. Removing them before dropping the stored views
    // means the views no longer reach back to the fragment.
    itvScanView.setOnClickListener(null);
    itvScanView = null;
    itvEntergardenView.setOnClickListener(null);
    itvEntergardenView = null;
    itvGardenPolicyView.setOnClickListener(null);
    itvGardenPolicyView = null;
    itvActivityRegisterView.setOnClickListener(null);
    itvActivityRegisterView = null;
    itvSmartServiceView.setOnClickListener(null);
    itvSmartServiceView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
  }
}
