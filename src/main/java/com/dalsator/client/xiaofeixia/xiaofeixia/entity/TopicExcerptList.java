/*
 * Topic list response that inherits errorCode and errorMsg from ResultCode, so callers check the
 * code before reading the list. ResultCode is not Serializable, so only the nested items, which
 * are Serializable, can be put into an Intent.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;
import java.util.List;

public class TopicExcerptList extends ResultCode {
    private List<TopicExcerptListEntity> topicExcerptList;

    public List<TopicExcerptListEntity> getTopicExcerptList() {
        return topicExcerptList;
    }

    /**
     * One topic excerpt row: id, texts, author nickname, last reply time, counters and an int
     * flags field.
     */
    public static class TopicExcerptListEntity implements Serializable {
        private int topicId;
        private String title;
        private String excerpt;
        private String nickName;
        /**
         * Epoch milliseconds, which need a long, as in the post entities.
         */
        private long lastReplyTime;
        private int viewCount;
        private int replyCount;
        private int flags;

        public int getTopicId() {
            return topicId;
        }

        public String getTitle() {
            return title;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public String getNickName() {
            return nickName;
        }

        public long getLastReplyTime() {
            return lastReplyTime;
        }

        public int getViewCount() {
            return viewCount;
        }

        /**
         * Local update only; the view and reply counts are the only mutable fields in this row.
         */
        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getFlags() {
            return flags;
        }
    }
}
