/*
 * Binds notice items into the rv_item_invest_list layout, copying time, type, title and abstract
 * text one-to-one from the bean's getters with no branching.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.bean.NoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> implements LoadMoreModule {

    public NoticeAdapter(List<NoticeBean> list) {
        super(R.layout.rv_item_invest_list, list);
    }

    @Override
    public void convert(BaseViewHolder helper, NoticeBean item) {
        // Publish time is shown exactly as the bean returns it; no formatting happens here.
        helper.setText(R.id.tvTime, item.getPublishTime()).setText(R.id.tvType, item.getType()).setText(R.id.tvTitle, item.getTitle()).setText(R.id.tvContext, item.getAbstracts());
    }
}
