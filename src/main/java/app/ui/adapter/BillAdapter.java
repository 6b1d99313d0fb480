/*
 * Shows bill rows whose title joins each bill's date with one bill-type label, chosen once for the
 * whole adapter through setBillType.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BillBean;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> implements LoadMoreModule {
   /**
    * Shared by every row and null until setBillType runs, so titles bound before then end in the
    * text null.
    */
   public String  billType;

    public BillAdapter(List<BillBean> list) {
        super(R.layout.rv_item_bill_list, list);
    }

    @Override
    public void convert(BaseViewHolder helper, BillBean item) {
        helper.setText(R.id.tvBillName, item.getBillDate()+billType).setText(R.id.tvUsage, item.getUsageAmount()).setText(R.id.tvUnitPrice, item.getUnitPrice()).setText(R.id.tvCost, item.getTotalFee());
    }
    public void setBillType(String type){
        // Only "1" selects 空调账单; any other non-null value, such as "2", selects 电表账单, and a null
        // type throws NullPointerException from equals. Rows already bound keep their old title
        // until they are rebound.
        if (type.equals("1")){
            billType="空调账单";
        }else {
            billType="电表账单";
        }
    }
}
