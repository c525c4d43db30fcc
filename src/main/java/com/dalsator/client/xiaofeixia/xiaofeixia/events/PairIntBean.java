package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class PairIntBean {

    private int secondValue;

    private int firstValue;

    /**
     * Sets only one of the two int fields; the other stays 0 until set.
     */
    public PairIntBean(int firstValue) {
        this.firstValue = firstValue;
    }

    public int getSecondValue() {
        return firstValue;
    }

    public void setSecondValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public int getFirstValue() {
        return secondValue;
    }

    public void setFirstValue(int secondValue) {
        this.secondValue = secondValue;
    }
}
