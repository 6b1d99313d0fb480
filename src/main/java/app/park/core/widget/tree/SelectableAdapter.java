package app.park.core.widget.tree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.danwanqu.bean.RepairArea;

import app.dialog.tree.BaseRecyclerAdapter;
import app.dialog.tree.SelectableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree of areas as a flat list: the top-level nodes first, and the children of an expanded
 * node right below it. Rows of level n are drawn by levelAdapters[n] (the last one for deeper
 * levels). Clicks go to the OnItemClickListener, which decides whether to expand or select.
 */
public class SelectableAdapter<T extends RepairArea, VH extends BaseRecyclerAdapter.BaseHolder>
        extends RecyclerView.Adapter<VH> {

    public interface OnExpandChangeListener<VH> {
        void onExpandChange(boolean isExpanded, VH holder);
    }

    public interface OnItemClickListener<T, VH> {
        /**
         * The adapter has no action of its own on a click, so the result is not used.
         */
        boolean onItemClick(SelectableItem<T> item, VH holder);
    }

    private final List<? extends BaseRecyclerAdapter<T, VH>> levelAdapters;
    /**
     * The rows on screen, in order.
     */
    private final List<SelectableItem<T>> visibleItems = new ArrayList<>();
    private OnExpandChangeListener<VH> onExpandChangeListener;
    private OnItemClickListener<T, VH> onItemClickListener;

    public SelectableAdapter(List<? extends BaseRecyclerAdapter<T, VH>> levelAdapters, List<T> data) {
        this.levelAdapters = levelAdapters;
        setData(data);
    }

    /**
     * Replaces the tree; every node starts collapsed and unselected.
     */
    public void setData(List<T> data) {
        visibleItems.clear();
        if (data != null) {
            for (T area : data) {
                visibleItems.add(toItem(area, 0));
            }
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private SelectableItem<T> toItem(T area, int level) {
        SelectableItem<T> item = new SelectableItem<>(area, String.valueOf(area.getId()), area.getName(), level);
        List<RepairArea> children = area.getChildren();
        if (children != null) {
            for (RepairArea child : children) {
                item.getChildren().add(toItem((T) child, level + 1));
            }
        }
        return item;
    }

    /**
     * Expands or collapses the node shown by holder. Collapsing also collapses every open node
     * below it. Leaves and nodes already in that state are left alone.
     */
    public void setExpanded(boolean expanded, VH holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        SelectableItem<T> item = visibleItems.get(position);
        if (item.isLeaf() || item.isExpanded() == expanded) {
            return;
        }
        item.setExpanded(expanded);
        if (expanded) {
            visibleItems.addAll(position + 1, item.getChildren());
            notifyItemRangeInserted(position + 1, item.getChildren().size());
        } else {
            int end = position + 1;
            while (end < visibleItems.size() && visibleItems.get(end).getLevel() > item.getLevel()) {
                visibleItems.get(end).setExpanded(false);
                end++;
            }
            visibleItems.subList(position + 1, end).clear();
            notifyItemRangeRemoved(position + 1, end - position - 1);
        }
        if (onExpandChangeListener != null) {
            onExpandChangeListener.onExpandChange(expanded, holder);
        }
    }

    public void setOnExpandChangeListener(OnExpandChangeListener<VH> listener) {
        this.onExpandChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener<T, VH> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return Math.min(visibleItems.get(position).getLevel(), levelAdapters.size() - 1);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerAdapter<T, VH> levelAdapter = levelAdapters.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(levelAdapter.getLayoutId(), parent, false);
        return levelAdapter.createHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        SelectableItem<T> item = visibleItems.get(position);
        levelAdapters.get(getItemViewType(position)).bindItem(holder, position, item);
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(visibleItems.get(current), holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }
}
