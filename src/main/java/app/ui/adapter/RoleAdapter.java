/*
 * Lists roles in a paging RecyclerView, each with its name, an icon chosen from the name, and a
 * selected or unselected mark taken from the item's isSelect flag. Tapping the mark does not
 * change the flag here; it posts the row's adapter position on LiveEventBus under EVENT_KEY, so
 * selection changes come from whatever observes that key.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.bean.RoleInfo;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class RoleAdapter extends BaseQuickAdapter<RoleInfo, BaseViewHolder> implements LoadMoreModule {

    public static final String EVENT_KEY = "m";

    public RoleAdapter(Context context, List<RoleInfo> data) {
        super(R.layout.rv_item_show_role, data);
    }

    @Override
    public void convert(BaseViewHolder holder, RoleInfo item) {
        ImageView ivSelect = holder.getView(R.id.iv_select);

        holder
                .setText(R.id.tv_role, item.getName())
                .setImageResource(R.id.iv_role, getRoleIcon(item.getName()));
        if (item.isSelect()) {
            holder.setImageResource(R.id.iv_select, R.drawable.icon_select);
        } else {
            holder.setImageResource(R.id.iv_select, R.drawable.icon_unselect);
        }

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than bind time, so the posted index
                // follows rows that have moved; it is -1 if the row has left the adapter.
                LiveEventBus.get(EVENT_KEY).post(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Names not listed fall to the default and get the staff icon; for example, 物业管理员 gives the
     * tenement icon. A null name throws, because a switch on a String calls hashCode.
     */
    public final int getRoleIcon(String roleName) {
        int icon;
        switch (roleName) {
            case "企业员工":
            default:
                icon = R.drawable.icon_role_bussiness_staff;
                break;
            case "物业":
            case "物业管理员":
                icon = R.drawable.icon_role_tenement;
                break;
            case "企业管理员":
                icon = R.drawable.icon_role_bussiness_manager;
                break;
            case "业主":
                icon = R.drawable.icon_role_owner;
                break;
            case "运营":
            case "运营管理员":
                icon = R.drawable.icon_role_operation;
                break;
        }
        return icon;
    }
}
