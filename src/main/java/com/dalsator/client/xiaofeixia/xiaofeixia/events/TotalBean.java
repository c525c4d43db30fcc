/*
 * Holds one int total, set at construction and replaceable later through setTotal.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class TotalBean {

    private int total;

    public TotalBean(int total){
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
