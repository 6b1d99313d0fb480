/*
 * Binds each image name in a paging RecyclerView list to an ImageView, using Glide to load it from
 * a base address read through SpUtil under the PIC_URL key.
 */
package app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;

import app.util.SpUtil;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    /**
     * Center-crop runs before corner rounding, so the 20-pixel radius is cut into the final
     * cropped bitmap; every row shares this one instance.
     */
    public com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
            .transform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(20)));

    public ImageListAdapter(List<String> data) {
        super(R.layout.rv_item_image, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.ivPhoto);

        // The item is a suffix appended to the PIC_URL value, and the same no-image icon shows
        // while loading and when loading fails.
        com.bumptech.glide.Glide.with(AndroidApplication.getAppContext())
                .load(SpUtil.getString2("PIC_URL") + item)
                .apply(requestOptions)
                .placeholder(R.drawable.icon_no_image)
                .error(R.drawable.icon_no_image)
                .into(imageView);
    }
}
