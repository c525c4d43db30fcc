/*
 * Read-only snapshot of one community post as shown in a list: ids, texts, author, flags,
 * counters, times and attachments. Four setters let the reply count, the favour count and the
 * user's favour and collect flags change after the object is built; every other field stays as
 * delivered. It is Serializable, so a whole post can travel in an Intent extra to another screen.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One post of a community list; times in epoch ms, flags 0/1.
 */
public class JianghuPostListInfo implements Serializable {
    private int postId;
    private String channelCode;
    private String title;
    private String excerpt;
    private String overlay;
    private String nickName;
    private String avatar;
    private int userOfficial;
    private int isNew;
    private int topFlag;
    /**
     * May be null when no tags are sent; the getter returns the same array, so changing its
     * elements changes this post.
     */
    private int[] tags;
    private String category;
    /**
     * View, reply and favour counters are plain ints; only replies and favours have setters.
     */
    private int viewCount;
    private int replyCount;
    private int favourCount;
    /**
     * These two fields are 0/1 flags for the current user, not counters; keep them in step with
     * favourCount when toggling.
     */
    private int favouredByUser;
    private int collectedByUser;
    private int shareable;
    /**
     * Epoch milliseconds need a long: a value such as 1,700,000,000,000 is far beyond the int
     * maximum of 2,147,483,647.
     */
    private long creationTime;
    /**
     * Same epoch-ms format as creationTime; it stays 0 when no collect time was set.
     */
    private long collectedTime;
    /**
     * List of PostAttachments, which can be null or empty; each item's type tells image, video or
     * audio.
     */
    private List<PostAttachments> attachments;

    public int getPostId() {
        return postId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getTitle() {
        return title;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getOverlay() {
        return overlay;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUserOfficial() {
        return userOfficial;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public int[] getTags() {
        return tags;
    }

    public String getCategory() {
        return category;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * A local change only; nothing here reports the new count anywhere else.
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getFavourCount() {
        return favourCount;
    }

    /**
     * Setting this does not touch favouredByUser; callers update both so that the count and the
     * flag agree.
     */
    public void setFavourCount(int favourCount) {
        this.favourCount = favourCount;
    }

    public int getFavouredByUser() {
        return favouredByUser;
    }

    public void setFavouredByUser(int favouredByUser) {
        this.favouredByUser = favouredByUser;
    }

    public int getCollectedByUser() {
        return collectedByUser;
    }

    public void setCollectedByUser(int collectedByUser) {
        this.collectedByUser = collectedByUser;
    }

    public int getShareable() {
        return shareable;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getCollectedTime() {
        return collectedTime;
    }

    public List<PostAttachments> getAttachments() {
        return attachments;
    }
}
