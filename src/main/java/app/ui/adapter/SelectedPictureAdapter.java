/*
 * Shows chosen pictures, where an item with an empty path serves as the add slot. Each row loads
 * its image with Glide tied to the given activity and shows a delete button only for real
 * pictures. Taps go to an optional PictureActionListener as delete, preview or add, carrying
 * either the row's position or the addEnabled flag.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.bean.PictureInfo;

import app.util.StringUtil;

import java.util.List;

public class SelectedPictureAdapter extends BaseQuickAdapter<PictureInfo, BaseViewHolder> {

    /**
     * The adapter adds and removes nothing on its own, so list changes after these callbacks come
     * from outside, for example through setPictures.
     */
    public interface PictureActionListener {
        void onAddItem(boolean addEnabled);

        void onDeleteItem(int position);

        void onPreviewItem(int position);
    }

    public PictureActionListener listener;
    /**
     * The adapter only passes this to onAddItem and never uses it to hide or block the add slot.
     */
    public boolean addEnabled;
    public Activity activity;
    public List<PictureInfo> pictures;

    public SelectedPictureAdapter(List<PictureInfo> data, Activity activity, boolean addEnabled) {
        super(R.layout.item_show_selected_picture, data);
        this.activity = activity;
        this.addEnabled = addEnabled;
        // pictures is the same list passed to the base class; setPictures replaces both.
        this.pictures = data;
    }

    public void setPictures(List<PictureInfo> pictures) {
        this.pictures = pictures;
        // setNewInstance does nothing for the list the adapter already holds, so notify anyway.
        setNewInstance(pictures);
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, PictureInfo item) {
        ImageView ivItem = holder.getView(R.id.iv_item);
        ImageView ivDelete = holder.getView(R.id.iv_delete);
        // While pictures is null, every row shows as the add slot, even rows that have a path.
        if (pictures == null || StringUtil.isEmpty(item.getPath())) {
            com.bumptech.glide.Glide.with(activity).load(R.drawable.icon_add_img).into(ivItem);
            ivDelete.setVisibility(View.GONE);
        } else {
            com.bumptech.glide.Glide.with(activity).load(item.getPath()).into(ivItem);
            ivDelete.setVisibility(View.VISIBLE);
        }

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //监听回调,记得判空
                if (listener != null)
                    listener.onDeleteItem(holder.getAdapterPosition());
            }
        });

        ivItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The path is checked again at tap time: a row with a path asks for a preview,
                    // and a row without one asks to add.
                    if (!StringUtil.isEmpty(item.getPath())) {
                        listener.onPreviewItem(holder.getAdapterPosition());
                    } else {
                        listener.onAddItem(addEnabled);
                    }
                }
            }
        });
    }

    public void setListener(PictureActionListener listener) {
        this.listener = listener;
    }

}
