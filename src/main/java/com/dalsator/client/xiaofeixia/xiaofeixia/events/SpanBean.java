/*
 * Holds one int span, which reads 0 until setSpan is called.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class SpanBean{

    private int span;

    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }


}
