/*
 * Pairs a double total with BillListBean rows; total is set separately and never summed from
 * billList, which may be null.
 */
package com.pelridor.xchat_core.pay.bean;

import java.util.List;

public class DiamondsBean {

    private double total;
    private List<BillListBean> billList;


    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<BillListBean> getBillList() {
        return billList;
    }

    public void setBillList(List<BillListBean> billList) {
        this.billList = billList;
    }
}
