/*
 * Holds one int count, set at construction and replaceable later through setCount.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class CountBean {

    private int count;

    public CountBean(int count){
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
