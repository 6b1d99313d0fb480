/*
 * Drives a grid of service menu entries keyed entirely by display name: convert picks a label and
 * drawable for each known name, then attaches a click listener that starts a screen for that same
 * name. The two switches on getName() work independently, so adding an entry means a case in each.
 * Screens open either as a native activity through IntentHelper.startActivity or as a web page in
 * BaseX5WebViewActivity through startWithStrings with a page address and a title. Names are
 * compared exactly, so different wording or a trailing space matches no case.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.activity.BaseX5WebViewActivity;
import com.dorlalio.danwanqu.activity.LongLargeOpendoorActivity;
import com.dorlalio.danwanqu.bean.MenuItem;
import com.dorlalio.danwanqu.module_assetsmanagement.ui.AssetsManagementActivity;
import com.dorlalio.danwanqu.module_meetingroom.ui.MeetingRoomActivity;
import com.dorlalio.danwanqu.module_operator.ui.OperatorActivity;
import com.dorlalio.danwanqu.module_repairprocess.ui.RepairProcessActivity;
import com.dorlalio.danwanqu.module_visitorinvite.ui.VisitorInviteActivity;

import app.Constants;
import app.util.IntentHelper;

import java.util.List;

/**
 * 常用服务菜单
 */
public class MenuServiceAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    /**
     * Binds the list to the rv_item_common_service layout; clicks later get their context from the
     * adapter's getContext().
     */
    public MenuServiceAdapter(List<MenuItem> list, Context contex) {
        super(R.layout.rv_item_common_service, list);
    }

    @Override
    public void convert(BaseViewHolder helper, final MenuItem item) {

        // A null name makes this String switch throw NullPointerException. Each matched case
        // writes the name into tv_name and a fixed drawable into iv_icon; a name with no case
        // writes neither, so a recycled row keeps its previous label and icon.
        switch (item.getName()) {
            case "一码通":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_onecode_through);
                break;
            case "物业报修":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_repair);
                break;
            case "路演大赛":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_roadshow_game);
                break;
            case "更多":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_more);
                break;
            case "直播":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_live);
                break;
            case "云课堂":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_cloud_classroom);
                break;
            case "远程开门":
                helper.setText(R.id.tv_name, item.getName());
                // This drawable is also used for 服务中心, 资讯中心, 双创学院, 园区活动, 园区资讯 and 报名签到 below.
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_repair_process);
                break;
            case "访客邀请":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_visitor_invite);
                break;
            case "会议室预定":
                helper.setText(R.id.tv_name, item.getName());
                // 会议室预定, 会议审批 and 资产管理 all share icon_live with 直播, so these four tiles differ
                // only by label.
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_live);
                break;
            case "会议审批":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_live);
                break;
            case "资产管理":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_live);
                break;
            case "招商管理":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_attract_manage);
                break;
            case "服务中心":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_repair_process);
                break;
            case "资讯中心":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_repair_process);
                break;
            //双创学院
            case "双创学院":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_repair_process);
                break;
            //园区活动
            case "园区活动":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_repair_process);
                break;
            //园区资讯
            case "园区资讯":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_repair_process);
                break;
            //报名签到
            case "报名签到":
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_repair_process);
                break;

            default:
                break;
        }
        // A new listener replaces the previous one on every bind and captures this item, so a tap
        // always acts on the name the row currently shows.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is switched on again at tap time; the cases here match names from the
                // display switch above.
                switch (item.getName()) {
                    //访客邀请
                    case "访客邀请":
                        IntentHelper.startActivity(getContext(), VisitorInviteActivity.class);
                        break;
                    //物业报修
                    case "物业报修":
                        IntentHelper.startActivity(getContext(), RepairProcessActivity.class);
                        break;
                    //会议室预定
                    case "会议室预定":
                        IntentHelper.startActivity(getContext(), MeetingRoomActivity.class);
                        break;
                    //会议审批
                    case "会议审批":
                        IntentHelper.startActivity(getContext(), OperatorActivity.class);
                        break;
                    //资产管理
                    case "资产管理":
                        IntentHelper.startActivity(getContext(), AssetsManagementActivity.class);
                        break;
                    //远程开门
                    case "远程开门":
                        IntentHelper.startActivity(getContext(), LongLargeOpendoorActivity.class);
                        break;
                    //招商管理
                    case "招商管理":

                        break;
                    //直播
                    case "直播":

                        break;
                    //云课堂
                    case "云课堂":

                        break;
                    //一码通
                    case "一码通":

                        break;
                    //更多
                    case "更多":

                        break;
                    //双创学院
                    case "双创学院":
                        // Web entries pass a fixed page address plus a title that repeats the menu
                        // label.
                        IntentHelper.startWithStrings(getContext(), BaseX5WebViewActivity.class, "http://test.portal.example/h5/scxy.html", "双创学院");
                        break;
                    //园区活动
                    case "园区活动":
                        IntentHelper.startWithStrings(getContext(), BaseX5WebViewActivity.class, "http://tt.portal.example/h5/yqhd.html", "园区活动");
                        break;
                    //园区资讯
                    case "园区资讯":
                        IntentHelper.startWithStrings(getContext(), BaseX5WebViewActivity.class, "http://test.portal.example/h5/article_list.html?categoryId=405", "园区资讯");
                        break;
                    //服务中心
                    case "服务中心":
                        IntentHelper.startWithStrings(getContext(), BaseX5WebViewActivity.class, "http://tt.portal.example/h5/zixun.html", "服务中心");
                        break;
                    //报名签到
                    case "报名签到":
                        // The only web entry whose address comes from Constants.signUpUrl instead
                        // of a literal written here.
                        IntentHelper.startWithStrings(getContext(), BaseX5WebViewActivity.class, Constants.signUpUrl, "报名签到");
                        break;
                    //路演大赛
                    case "路演大赛":
                        break;

                    // A tap on a name listed nowhere above does nothing.
                    default:
                        break;
                }
            }
        });
    }

}
