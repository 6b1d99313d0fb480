/*
 * Shows server-configured service entries as icon tiles and routes taps by each entry's jumpType
 * and url. convert sets the name, restyles it when the adapter was built highlighted, loads the
 * icon through Glide from the stored PIC_URL prefix plus the item's icon path, then installs a
 * click listener. On tap, jumpType 0 maps a url key to a native activity, 1 opens the url as a web
 * page, and 2 opens it with the stored USER_TOKEN appended; anything unrecognised opens
 * SystemInDevelopActivity with the entry name. PIC_URL is read at every bind and USER_TOKEN at
 * every tap, so both come from SpUtil's current stored values.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.activity.BaseX5WebViewActivity;
import com.dorlalio.danwanqu.activity.BillListActivity;
import com.dorlalio.danwanqu.activity.InvestmentListActvity;
import com.dorlalio.danwanqu.activity.LongLargeOpendoorActivity;
import com.dorlalio.danwanqu.activity.MoreServiceActivity;
import com.dorlalio.danwanqu.activity.ParkingManageActivity;
import com.dorlalio.danwanqu.activity.ScanCodeActivity;
import com.dorlalio.danwanqu.activity.ShowQrcodeActivity;
import com.dorlalio.danwanqu.activity.SystemInDevelopActivity;
import com.dorlalio.danwanqu.bean.UserServiceInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.ui.AssetsManagementActivity;
import com.dorlalio.danwanqu.module_meetingroom.ui.MeetingRoomActivity;
import com.dorlalio.danwanqu.module_operator.ui.OperatorActivity;
import com.dorlalio.danwanqu.module_repairprocess.ui.RepairProcessActivity;
import com.dorlalio.danwanqu.module_spaceappointment.ui.SpaceAppointmentActivity;
import com.dorlalio.danwanqu.module_spacemanage.ui.SpaceManageActivity;
import com.dorlalio.danwanqu.module_visitorinvite.ui.VisitorInviteActivity;
import com.dorlalio.danwanqu.module_workorderdisptatch.ui.WorkorderDispatchActivity;

import app.util.IntentHelper;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.StringUtil;

import java.util.List;

/**
 * 常用服务
 */
public class UserServiceAdapter extends BaseQuickAdapter<UserServiceInfo, BaseViewHolder> {
    /**
     * Adapter-wide style flag: false from the two-argument constructor, set by the three-argument
     * one, and applied to every row alike.
     */
    public boolean highlighted;
    /**
     * Used for the colour lookup and the SystemInDevelopActivity fallbacks; all other navigation
     * uses the library's getContext().
     */
    public Context context;

    /**
     * Uses the rv_item_common_service layout and leaves highlighted false.
     */
    public UserServiceAdapter(List<UserServiceInfo> list, Context context) {
        super(R.layout.rv_item_common_service, list);
        this.context = context;
    }

    /**
     * 使用 rv_item_common_service2 布局；highlighted 为 true 时名称以白色粗体显示
     */
    public UserServiceAdapter(List<UserServiceInfo> list, Context context, boolean highlighted) {
        super(R.layout.rv_item_common_service2, list);
        this.context = context;
        this.highlighted = highlighted;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder helper, final UserServiceInfo item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());
        // Because the flag is the same for every row, recycled rows never need this styling
        // undone. setTextSize(15) is read as scaled pixels, the TextView default unit.
        if (highlighted) {
            tvName.setTextColor(context.getResources().getColor(R.color.theme_white));
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvName.setTextSize(15);
        }
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ConstraintLayout llItem = helper.getView(R.id.ll_item);
        // An icon path that StringUtil.isEmpty reports empty shows the local icon_more drawable
        // instead of a network image.
        if (StringUtil.isEmpty(item.getIcon())) {
            ivIcon.setImageResource(R.drawable.icon_more);
        } else {
            // The image address is the PIC_URL prefix concatenated directly with the icon path.
            // icon_repair_process shows while loading and again if loading fails; the request is
            // bound to the application context, not the hosting screen.
            com.bumptech.glide.Glide.with(AndroidApplication.getAppContext()).load(SpUtil.getString2("PIC_URL") + item.getIcon()).placeholder(R.drawable.icon_repair_process).error(R.drawable.icon_repair_process).into(ivIcon);
            // Logs the full image address at debug level on every bind.
            LogUtil.debug("--------" + (SpUtil.getString2("PIC_URL") + item.getIcon()));

        }

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh Bundle per tap; only the bill and list cases put a type into it.
                Bundle bundle = new Bundle();
                switch (item.getJumpType()) {
                    //原生
                    case 0:
                        // A null url makes this String switch throw NullPointerException; an
                        // unknown key falls to the default below.
                        switch (item.getUrl()) {
                            //远程开门
                            case "remote_release":
                                IntentHelper.startActivity(getContext(), LongLargeOpendoorActivity.class);
                                break;
                            //会议室预定
                            case "meeting_appointment":
                                IntentHelper.startActivity(getContext(), MeetingRoomActivity.class);
                                break;
                            //资产管理
                            case "property_manager":
                                IntentHelper.startActivity(getContext(), AssetsManagementActivity.class);
                                break;
                            //更多
                            case "app_more_service_app_v1":
                                IntentHelper.startActivity(getContext(), MoreServiceActivity.class);
                                break;
                            //扫一扫
                            case "scan_qr_code":
                                // startScan needs an Activity, so the adapter's context must be
                                // one or this cast throws ClassCastException.
                                ScanCodeActivity.startScan((Activity) getContext());
                                break;
                            //访客邀请
                            case "visitor":
                                IntentHelper.startActivity(getContext(), VisitorInviteActivity.class);
                                break;
                            //电费账单
                            case "electricity_bill":
                                // Both bill keys open BillListActivity and differ only in the type
                                // extra: "2" here, "1" for air_condition_bill, the same codes
                                // BillAdapter.setBillType tells apart.
                                bundle.putString("type", "2");
                                IntentHelper.startActivityWithBundle(getContext(), BillListActivity.class, bundle);
                                break;
                            //空调账单
                            case "air_condition_bill":
                                bundle.putString("type", "1");
                                IntentHelper.startActivityWithBundle(getContext(), BillListActivity.class, bundle);
                                break;
                            //停车服务
                            case "parking_management":
                                IntentHelper.startActivity(getContext(), ParkingManageActivity.class);
                                break;
                            //会议室预约
                            case "meeting_appointment_v2":
                                IntentHelper.startActivity(getContext(), SpaceAppointmentActivity.class);
                                break;
                            //会议审核
                            case "meeting_review_v2":
                                IntentHelper.startActivity(getContext(), SpaceManageActivity.class);
                                break;
                            //一码通
                            case "code_pass":
                                IntentHelper.startActivity(getContext(), ShowQrcodeActivity.class);
                                break;
                            //招商
                            case "call_merchants":
                                // call_merchants and property_announcement both open
                                // InvestmentListActvity, told apart only by type "1" and "2".
                                bundle.putString("type", "1");
                                IntentHelper.startActivityWithBundle(getContext(), InvestmentListActvity.class, bundle);
                                break;
                            //物业告示
                            case "property_announcement":
                                bundle.putString("type", "2");
                                IntentHelper.startActivityWithBundle(getContext(), InvestmentListActvity.class, bundle);
                                break;
                            //其他已有功能
                            case "work_order_send":
                                IntentHelper.startActivity(getContext(), WorkorderDispatchActivity.class);
                                break;
                            case "work_order":
                                IntentHelper.startActivity(getContext(), RepairProcessActivity.class);
                                break;
                            // Several keys reach the same screens as MenuServiceAdapter's
                            // name-based entries, e.g. meeting_review opens OperatorActivity like
                            // 会议审批 there.
                            case "meeting_review":
                                IntentHelper.startActivity(getContext(), OperatorActivity.class);
                                break;
                            default:
                                // Uses the stored context field rather than getContext(), passing
                                // the entry name as the single string extra.
                                IntentHelper.startWithString(context, SystemInDevelopActivity.class, item.getName());
                                break;
                        }
                        break;
                    //外部链接
                    case 1:
                        // The url is opened unchanged, with the entry name as the page title.
                        IntentHelper.startWithStrings(getContext(), com.dorlalio.danwanqu.activity.BaseX5WebViewActivity.class, item.getUrl(), item.getName());
                        break;
                    //内部链接，地址后拼接用户 token
                    case 2:
                        // The token is concatenated with no separator, so a url ending in "token="
                        // and a stored token "abc" open as the same url ending in "token=abc".
                        IntentHelper.startWithStrings(getContext(), BaseX5WebViewActivity.class, item.getUrl() + SpUtil.getString2("USER_TOKEN"), item.getName());
                        break;
                    default:
                        IntentHelper.startWithString(context, SystemInDevelopActivity.class, item.getName());
                        break;
                }
            }
        });
    }
}
