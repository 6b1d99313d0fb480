package app.shared.core.widget.flow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Makes one view per tag for a FlowLayout from layoutRes, whose root is a TextView showing the
 * tag's name. A tap on a tag reports the view and its bean.
 */
public class FlowTagAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, FlowTagBean bean);
    }

    private final Context context;
    private final List<FlowTagBean> beans;
    private final int layoutRes;
    private OnItemClickListener onItemClickListener;

    /**
     * beans is kept by reference, not copied.
     */
    public FlowTagAdapter(Context context, List<FlowTagBean> beans, int layoutRes) {
        this.context = context;
        this.beans = beans;
        this.layoutRes = layoutRes;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    public View getView(ViewGroup parent, int position) {
        FlowTagBean bean = beans.get(position);
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        if (view instanceof TextView) {
            ((TextView) view).setText(bean.name);
        }
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, bean);
            }
        });
        return view;
    }
}
