/*
 * Lists repair orders in a paging RecyclerView, showing type name, position, submission time and a
 * status text that WorkorderDispatchUtil builds from the order's status code. Two constructor
 * settings decide which extra views appear: mode 2 reveals the status and a rating bar filled from
 * the appraisal score, while showStatus reveals only the status.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_repairprocess.bean.GetRepairOrderRes;
import com.dorlalio.danwanqu.module_workorderdisptatch.WorkorderDispatchUtil;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class RepairProcessAdapter extends BaseQuickAdapter<GetRepairOrderRes, BaseViewHolder> implements LoadMoreModule {
    /**
     * When true, each bound row makes the status view visible; when false, this adapter leaves
     * that view's visibility as the row layout has it.
     */
    public boolean showStatus;
    /**
     * Only the value 2 changes binding; any other value adds nothing beyond what showStatus does.
     */
    public Integer mode = -1;

    public RepairProcessAdapter(Context context, List<GetRepairOrderRes> data, Integer mode, boolean showStatus) {
        super(R.layout.rv_item_repair_process, data);
        this.mode = mode;
        this.showStatus = showStatus;
    }

    @Override
    public void convert(BaseViewHolder helper, GetRepairOrderRes item) {
        // Mode 2 shows both status and rating. The score is cut to a whole number, e.g. 4.5
        // becomes 4, and the bar is cleared when there is no score.
        if (mode == 2) {
            helper.setVisible(R.id.tv_status, true);
            helper.setVisible(R.id.ll_ratingbar, true);
            RatingBar ratingBar = (AppCompatRatingBar) helper.getView(R.id.ratingbar);
            if (item.getAppraiseScore() != null) {
                ratingBar.setRating(item.getAppraiseScore().intValue());
            } else {
                ratingBar.setRating(0);
            }
        }
        if (showStatus) {
            helper.setVisible(R.id.tv_status, true);
        }
        helper.setText(R.id.tv_content, item.getTypeName())
                .setText(R.id.tv_address, item.getPosition())
                .setText(R.id.tv_commitdate, "提交时间：" + item.getCreateTime())
                .setText(R.id.tv_status, WorkorderDispatchUtil.getWorkOrderStatus(item.getWorkOrderStatus()));
    }

}
