/*
 * Holds one int size, set at construction and replaceable later through setSize.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class SizeBean {

    private int size;

    public SizeBean(int size){
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
