/*
 * Leaf row of the tree holding one appointment's time and theme text; it has no children, so
 * getChildNode returns null.
 */
package com.dorlalio.danwanqu.module_meetingroom.tree;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class SecondNode  extends BaseExpandNode {
    /**
     * SecondProvider binds both strings to the row's text views as they are.
     */
    private String time,theme;


    public SecondNode(String time, String theme) {
        this.time = time;
        this.theme = theme;
        setExpanded(true);    //默认展开

    }

    public String getTheme() {
        return theme;
    }

    public String getTime() {
        return time;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
