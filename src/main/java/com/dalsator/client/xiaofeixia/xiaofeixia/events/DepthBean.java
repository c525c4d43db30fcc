/*
 * Holds one int depth, set at construction and replaceable later through setDepth.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class DepthBean {

    private int depth;

    public DepthBean(int depth){
        this.depth = depth;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

}
