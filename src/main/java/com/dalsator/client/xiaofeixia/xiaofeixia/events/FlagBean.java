/*
 * Holds one int flag, which reads 0 until setFlag is called.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class FlagBean {
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
