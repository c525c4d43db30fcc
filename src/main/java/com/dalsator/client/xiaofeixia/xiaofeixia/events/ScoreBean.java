/*
 * Holds one int score, which reads 0 until setScore is called.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class ScoreBean {

    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
