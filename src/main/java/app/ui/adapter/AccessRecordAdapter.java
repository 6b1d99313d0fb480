/*
 * Binds each entrance access record to one rv_item_access_record row, writing type, place, person,
 * phone and time into five TextViews; implementing LoadMoreModule lets the library's load-more
 * support page the list.
 */
package app.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.bean.GetEntranceAccessRecordRsp;

import java.util.List;

public class AccessRecordAdapter extends BaseQuickAdapter<GetEntranceAccessRecordRsp, BaseViewHolder> implements LoadMoreModule {

    public AccessRecordAdapter(Context context, List<GetEntranceAccessRecordRsp> list) {
        super(R.layout.rv_item_access_record, list);
    }

    @Override
    public void convert(BaseViewHolder helper, GetEntranceAccessRecordRsp item) {
        // Every value except the person gets a fixed label prefix, so a null getter result shows
        // as that label followed by the text null.
        helper.setText(R.id.tv_type, "通行类型:"+item.getType()).setText(R.id.tv_position, "地点:"+item.getPosition()).
                setText(R.id.tv_people, item.getPerson()).setText(R.id.tv_phone, "电话:"+item.getPhone()).
               setText(R.id.tv_createTime, "通行时间:"+item.getCreateTime());
    }
}
