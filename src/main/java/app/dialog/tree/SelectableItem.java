package app.dialog.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a selectable tree: the data, its id and name as text, its children and its state.
 * Only leaves (nodes without children) can be selected; branches expand and collapse.
 */
public class SelectableItem<T> {

    private final T data;
    private final String id;
    private final String name;
    private final int level;
    private final List<SelectableItem<T>> children = new ArrayList<>();
    private boolean expanded;
    private boolean selected;

    public SelectableItem(T data, String id, String name, int level) {
        this.data = data;
        this.id = id;
        this.name = name;
        this.level = level;
    }

    public T getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * 0 for top-level nodes, one more per level down.
     */
    public int getLevel() {
        return level;
    }

    public List<SelectableItem<T>> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isSelectable() {
        return isLeaf();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isChecked() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
