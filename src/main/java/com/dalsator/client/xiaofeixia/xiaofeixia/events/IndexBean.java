/*
 * Holds one int index, set at construction and replaceable later through setIndex.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class IndexBean {

    private int index;

    public IndexBean(int index){
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
