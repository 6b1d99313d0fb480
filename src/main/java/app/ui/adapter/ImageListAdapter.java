package app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;

import app.util.SpUtil;

import f.c.a.n.q.c.u;
import f.d.a.c.a.l.d;

import java.util.List;

public class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements d {

    /**
     * Built once per adapter and shared by every row.
     */
    public f.c.a.r.f_2 requestOptions = new f.c.a.r.f_2()
            .b0(new f.c.a.n.h_2<>(new f.c.a.n.q.c.g_2(), new u(20)));

    public ImageListAdapter(List<String> data) {
        super(R.layout.rv_item_image, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.ivPhoto);

        f.c.a.c_2.u(AndroidApplication.getAppContext())
                .j(SpUtil.getString2("PIC_URL") + item)
                .a(requestOptions)
                .S(R.drawable.icon_no_image)
                .i(R.drawable.icon_no_image)
                .r0(imageView);
    }
}
