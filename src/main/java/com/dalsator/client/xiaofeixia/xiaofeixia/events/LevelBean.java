/*
 * Holds one int level, which reads 0 until setLevel is called.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class LevelBean {

    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

}
