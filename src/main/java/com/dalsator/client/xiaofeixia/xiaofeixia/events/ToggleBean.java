/*
 * Holds one int toggle, set at construction and replaceable later through setToggle.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class ToggleBean {

    private int toggle;

    public int getToggle() {
        return toggle;
    }

    public void setToggle(int toggle) {
        this.toggle = toggle;
    }

    public ToggleBean(int toggle){
        this.toggle = toggle;
    }

}
