/*
 * Bill record with an integer id plus date, unit price, usage amount and total fee, all kept as
 * strings.
 */
package com.dorlalio.danwanqu.base;

public class BillBean {
    private int id;
    private String billDate;
    /**
     * Prices and amounts stay strings; nothing here parses them or checks the total against unit
     * price times usage.
     */
    private String unitPrice;
    private String usageAmount;
    private String totalFee;

    public String getBillDate() {
        return billDate;
    }

    public int getId() {
        return id;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getUsageAmount() {
        return usageAmount;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUsageAmount(String usageAmount) {
        this.usageAmount = usageAmount;
    }
}
