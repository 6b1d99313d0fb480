/*
 * Renders door devices as selectable tiles: each row shows building-floor and room joined by a
 * hyphen plus the device name, and the item's isSelect flag swaps the tile's background and text
 * colours between a normal and a selected look. Selection state lives on the items, so showing a
 * change means updating isSelect and rebinding that row.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.bean.GetDoorDeviceRsp;

import java.util.List;

public class DoorDeviceAdapter extends BaseQuickAdapter<GetDoorDeviceRsp, BaseViewHolder> implements LoadMoreModule {

    public DoorDeviceAdapter(Context context, List<GetDoorDeviceRsp> list) {
        super(R.layout.rv_item_door_device, list);
    }

    @Override
    public void convert(BaseViewHolder helper, GetDoorDeviceRsp item) {
        ConstraintLayout cl=helper.getView(R.id.cl);
        // For example, building floor "3F" and room "301" show as 3F-301.
        helper.setText(R.id.tv_position, item.getBuildingFloor()+"-"+item.getRoom()).setText(R.id.tv_room_num, item.getName());
       // Values other than 0 and 1 set nothing, so a recycled tile keeps whatever background and
       // colours it last had.
       switch (item.getIsSelect()){
           case 0:
               cl.setBackgroundResource(R.drawable.shape_doordevice_normal);
               helper.setTextColorRes(R.id.tv_position,R.color.theme_black).setTextColorRes(R.id.tv_room_num,R.color.theme_black);
               break;
           case 1:
               cl.setBackgroundResource(R.drawable.shape_doordevice_select);
               helper.setTextColorRes(R.id.tv_position,R.color.theme_white).setTextColorRes(R.id.tv_room_num,R.color.theme_white);
               break;
       }

    }
}
