package com.dorlalio.danwanqu.module_circle;

import androidx.recyclerview.widget.DiffUtil;

import com.dorlalio.danwanqu.module_circle.bean.GetCircleListDetailRsp;

import java.util.Objects;

/**
 * Posts are matched by id. A row is rebound when its enjoyed flag, content, enjoy count or comment
 * count changes.
 */
public class CircleDiffCallback extends DiffUtil.ItemCallback<GetCircleListDetailRsp> {
    @Override
    public boolean areItemsTheSame(GetCircleListDetailRsp old, GetCircleListDetailRsp newItem) {
        return Objects.equals(old.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(GetCircleListDetailRsp old, GetCircleListDetailRsp newItem) {
        return old.isEnjoyed() == newItem.isEnjoyed() && Objects.equals(old.getContent(), newItem.getContent())
                && Objects.equals(old.getEnjoyNum(), newItem.getEnjoyNum()) && Objects.equals(old.getCriticNum(), newItem.getCriticNum());
    }

    @Override
    public Object getChangePayload(GetCircleListDetailRsp oldItem, GetCircleListDetailRsp newItem) {
        return null;
    }
}
