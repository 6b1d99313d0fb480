/*
 * Backs a ListView-style menu with a list of strings, reusing recycled row views through a
 * ViewHolder tag so each row's TextView is looked up only once.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalio.danwanqu.R;

import java.util.List;

/**
 * 提供弹窗菜单的列表选项
 */
public class StringListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    /**
     * Must be non-null, because getCount, getItem and getView read it without a check.
     */
    public List<String> items;

    public StringListAdapter(Context c, List<String> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(c);
    }

    /**
     * Replaces the list reference and tells the attached view to redraw from the new list.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_popup_base, parent, false);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(items.get(position));

        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;
    }
}
