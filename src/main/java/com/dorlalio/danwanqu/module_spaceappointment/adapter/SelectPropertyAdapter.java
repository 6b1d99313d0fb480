/*
 * Lists PropertyInfo rows in the same layout as the fixed list, but with a tappable select icon. A
 * tap flips the item's isSelect flag in place and posts that same object on the LiveEventBus
 * channel named by TAG, so subscribers receive the list's own instance. canSelect shows or hides
 * the icon for all rows at once.
 */
package com.dorlalio.danwanqu.module_spaceappointment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_spaceappointment.bean.PropertyInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class SelectPropertyAdapter extends BaseQuickAdapter<PropertyInfo, BaseViewHolder> implements LoadMoreModule {
    private Context context;//上下文
    public static final String TAG = "SelectPropertyAdapter";
    private boolean canSelect = true;
    /**
     * notifyDataSetChanged rebinds every row, so convert applies the new visibility to each one.
     */
    public void canSelect(boolean canSelect){
        this.canSelect = canSelect;
        this.notifyDataSetChanged();
    }

    public SelectPropertyAdapter(Context context, List<PropertyInfo> data) {
        super(R.layout.rv_item_property, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, PropertyInfo info) {
        ImageView imgSelect = helper.getView(R.id.iv_select);
        helper.setText(R.id.tv_nfcNum,"nfc编号:"+info.getNfcCode()+",");
        helper.setText(R.id.tv_name,info.getName()+":");
        helper.setText(R.id.tv_spec,info.getSpecs()+";");
        helper.setVisible(R.id.iv_select,canSelect);

        if(info.getIsSelect() == 1){
            helper.setImageResource(R.id.iv_select,R.drawable.icon_select);
        }else{
            helper.setImageResource(R.id.iv_select,R.drawable.icon_unselect);
        }

        // The listener is set again on each bind, so a recycled view acts on its current item. The
        // icon itself only changes on the next rebind, not inside this click.
        imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(info.getIsSelect() == 1){
                    info.setIsSelect(0);
                }else{
                    info.setIsSelect(1);
                }

                LiveEventBus.get(TAG).post(info);
            }
        });

    }
}
