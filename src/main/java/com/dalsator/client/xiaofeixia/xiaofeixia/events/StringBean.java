/*
 * Holds one String text, set at construction and replaceable later through setText.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class StringBean{

    public StringBean(String text){
        this.text = text;
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
