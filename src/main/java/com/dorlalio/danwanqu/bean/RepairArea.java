package com.dorlalio.danwanqu.bean;

import java.util.List;

/**
 * One node of a building tree (building, floor, room). A node with an empty or missing children
 * list is a leaf.
 */
public class RepairArea {

    private Integer id;
    private String name;
    private List<RepairArea> children;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<RepairArea> getChildren() {
        return children;
    }
}
