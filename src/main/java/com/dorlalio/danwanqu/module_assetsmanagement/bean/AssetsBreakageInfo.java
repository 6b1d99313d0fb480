package com.dorlalio.danwanqu.module_assetsmanagement.bean;

/**
 * One asset of a loss report: its id and type (1 报损, 2 丢失).
 */
public class AssetsBreakageInfo {

    private Integer id;
    private Integer type;//1-报损 2-丢失

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
