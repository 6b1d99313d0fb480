package com.dorlalio.danwanqu.module_circle;

import androidx.recyclerview.widget.DiffUtil;

import com.dorlalio.danwanqu.module_circle.bean.GetCircleListDetailRsp;

import java.util.Objects;

/**
 * Posts are matched by id. Content counts as unchanged while the enjoyed flag is equal, so only
 * that flag makes DiffUtil rebind a row.
 */
public class CircleDiffCallback extends DiffUtil.ItemCallback<GetCircleListDetailRsp> {
    @Override
    public boolean areItemsTheSame(GetCircleListDetailRsp old, GetCircleListDetailRsp newItem) {
        return Objects.equals(old.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(GetCircleListDetailRsp old, GetCircleListDetailRsp newItem) {
        return old.isEnjoyed() == newItem.isEnjoyed();
    }

    @Override
    public Object getChangePayload(GetCircleListDetailRsp oldItem, GetCircleListDetailRsp newItem) {
        return null;
    }
}
