/*
 * Holds one String name; the no-argument constructor leaves it null, and the other constructor
 * stores the given string.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class NameBean {
    private String name;

    public NameBean(){}

    public NameBean(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
