/*
 * Shows parking records in a paging RecyclerView list, one row per record with plate number, user
 * name, entry time and exit time.
 */
package app.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.bean.GetParkingManageRsp;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class ParkingManageAdapter extends BaseQuickAdapter<GetParkingManageRsp, BaseViewHolder> implements LoadMoreModule {

    public ParkingManageAdapter(Context context, List<GetParkingManageRsp> data) {
        super(R.layout.rv_item_parking_manage, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GetParkingManageRsp item) {
        // Each value follows a fixed Chinese label, and string concatenation turns a null field
        // into the text null rather than a blank.
        helper
                .setText(R.id.tv_num, "车牌号:" + item.getCarNumber())
                .setText(R.id.tv_space, "用户名:" + item.getUserName())
                .setText(R.id.tv_startTime, "开始时间:" + item.getInTime())
                .setText(R.id.tv_endTime, "结束时间:" + item.getOutTime());
    }
}
