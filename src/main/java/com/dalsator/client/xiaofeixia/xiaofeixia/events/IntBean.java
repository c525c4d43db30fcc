/*
 * Holds one int value; the no-argument constructor leaves it 0, and the other constructor sets it
 * directly.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class IntBean{

    public IntBean(){}

    public IntBean(int value){
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
