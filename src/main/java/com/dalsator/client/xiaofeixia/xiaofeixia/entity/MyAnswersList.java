/*
 * One answer written by the user, with the post it belongs to, that post's title and excerpt, 0/1
 * solved and best flags, the reply time and the favour count.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * One of the user's answers; replyTime in epoch ms.
 */
public class MyAnswersList {
    private int postId;
    private int replyId;
    private String title;
    private String excerpt;
    /**
     * isSolved is about the question as a whole; isBest marks this particular reply.
     */
    private int isSolved;
    private int isBest;
    private long replyTime;
    private int favourCount;

    public int getPostId() {
        return postId;
    }

    public int getReplyId() {
        return replyId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The only setter here, so the title is the one field that can be replaced after the object is
     * built.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public int getIsSolved() {
        return isSolved;
    }

    public int getIsBest() {
        return isBest;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public int getFavourCount() {
        return favourCount;
    }
}
