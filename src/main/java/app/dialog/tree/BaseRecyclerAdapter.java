package app.dialog.tree;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the rows of one tree level for app.park.core.widget.tree.SelectableAdapter: the layout
 * to inflate, the holder for it, and how an item fills the holder.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.BaseHolder> {

    public BaseRecyclerAdapter() {
    }

    public abstract int getLayoutId();

    public abstract VH createHolder(View view);

    public abstract void bindItem(VH holder, int position, SelectableItem<T> item);

    public static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View convertView) {
            super(convertView);
        }

        @SuppressWarnings("unchecked")
        protected <V extends View> V findView(int id) {
            return (V) itemView.findViewById(id);
        }
    }
}
