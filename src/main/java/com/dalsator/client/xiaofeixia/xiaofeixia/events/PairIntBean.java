/*
 * Holds two ints that are read and written independently through their own accessors.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class PairIntBean {

    private int secondValue;

    private int firstValue;

    /**
     * Only the second value is taken here, so the first stays 0 until setFirstValue is called.
     */
    public PairIntBean(int secondValue) {
        this.secondValue = secondValue;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }

    public int getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }
}
