/*
 * Holds one int mark, set at construction and replaceable later through setMark.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class MarkBean {

    private int mark;

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public MarkBean(int mark){
        this.mark = mark;
    }

}
