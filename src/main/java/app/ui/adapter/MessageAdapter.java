/*
 * Lists messages with their time and content, using readStatus to set both text colour and the
 * unread marker.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.bean.MessageRes;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageRes, BaseViewHolder> implements LoadMoreModule {

    public MessageAdapter(List<MessageRes> list) {
        super(R.layout.rv_item_message_list, list);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageRes item) {
        // Exactly 1 counts as read: content turns theme_black_translucent and the unread view is
        // set gone; any other value, such as 0, keeps theme_black and shows the marker.
        helper.setText(R.id.tvTime, item.getCreateTime()).setTextColorRes(R.id.tvContent,item.getReadStatus()==1?R.color.theme_black_translucent:R.color.theme_black).setText(R.id.tvContent, item.getContent())
                .setGone(R.id.unread,item.getReadStatus()==1);
    }
}
