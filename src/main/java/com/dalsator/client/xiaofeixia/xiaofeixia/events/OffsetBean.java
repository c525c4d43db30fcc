/*
 * Holds one int offset, set at construction and replaceable later through setOffset.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class OffsetBean {

    public OffsetBean(int offset){
        this.offset = offset;
    }

    private int offset;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

}
