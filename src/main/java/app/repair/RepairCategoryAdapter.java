/*
 * Binds RepairArea entries, wrapped as SelectableItem, into rv_item_repair_category rows for a
 * BaseRecyclerAdapter. Each row shows the area name and one icon. A selectable item shows a
 * checked or unchecked mark. Any other item shows a gray arrow that turns 90 degrees while
 * expanded.
 */
package app.repair;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.bean.RepairArea;

import app.dialog.tree.BaseRecyclerAdapter;
import app.dialog.tree.SelectableItem;

public class RepairCategoryAdapter extends BaseRecyclerAdapter<RepairArea, RepairCategoryAdapter.RepairCategoryHolder> {

    @Override
    public void bindItem(RepairCategoryHolder holder, int position, SelectableItem<RepairArea> item) {
        holder.nameView.setText(item.getData().getName());
        final boolean selected = item.isSelectable();
        if (selected) {
            // Holders are recycled, so a rotation left over from an expanded arrow row must be
            // cleared before showing the check mark.
            holder.icon.setRotation(0f);
            holder.icon.setImageResource(item.isChecked() ? R.drawable.icon_select : R.drawable.icon_unselect);
        } else {
            holder.icon.setImageResource(R.drawable.icon_gray_next);
            holder.icon.setRotation(item.isExpanded() ? 90f : 0f);
        }
    }

    @Override
    public RepairCategoryHolder createHolder(View view) {
        return new RepairCategoryHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_item_repair_category;
    }

    public static class RepairCategoryHolder extends BaseRecyclerAdapter.BaseHolder {
        public ImageView icon;
        public TextView nameView;

        public RepairCategoryHolder(View convertView) {
            super(convertView);
            // Both views are looked up once per holder and then reused for every item bound to it.
            icon = findView(R.id.ivImage);
            nameView = findView(R.id.tvName);
        }
    }
}
