/*
 * Plain id and name holder; FlowTagAdapter reads name directly as the tag's text.
 */
package app.shared.core.widget.flow;

/**
 * One tag of a FlowLayout.
 */
public class FlowTagBean {

    public int id;
    public String name;

    public FlowTagBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
