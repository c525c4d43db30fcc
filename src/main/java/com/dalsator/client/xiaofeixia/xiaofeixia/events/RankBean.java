/*
 * Holds one int rank, which reads 0 until setRank is called.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class RankBean {

    private int rank;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

}
