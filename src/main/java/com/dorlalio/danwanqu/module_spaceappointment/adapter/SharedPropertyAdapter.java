/*
 * Shows each shared property as a single text row joined by hyphens: nfc A1, name Desk and specs
 * 1m give A1-Desk-1m. An optional delete icon posts the item on LiveEventBus without changing it.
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

import java.util.List;

public class SharedPropertyAdapter extends BaseQuickAdapter<PropertyInfo, BaseViewHolder> {
    private Context context;//上下文
    /**
     * getSimpleName yields SelectPropertyAdapter, the same channel that SelectPropertyAdapter.TAG
     * uses, so delete events and select events reach the same observers.
     */
    public static final String TAG = SelectPropertyAdapter.class.getSimpleName();
    private boolean showDelete = true;

    public SharedPropertyAdapter(Context context, List<PropertyInfo> data,boolean showDelete) {
        super(R.layout.rv_item_share_property, data);
        this.context = context;
        this.showDelete = showDelete;
    }
    public SharedPropertyAdapter(Context context, List<PropertyInfo> data) {
        super(R.layout.rv_item_share_property, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, PropertyInfo info) {
        ImageView imgDelete = helper.getView(R.id.iv_delete);
        // This only hides the icon and never restores it. showDelete is fixed for each adapter, so
        // every row gets the same setting.
        if(!showDelete){
            imgDelete.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_property, info.getNfcCode() + "-" + info.getName() + "-" + info.getSpecs());

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveEventBus.get(TAG).post(info);
            }
        });

    }
}
