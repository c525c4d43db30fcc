/*
 * Holds the details of one group returned in a ResultCode response, as a single GroupInfoBean.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

public class GroupInfo extends ResultCode {

    /**
     * This is null until setGroupInfo is called.
     */
    private GroupInfoBean groupInfo;

    public GroupInfoBean getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
    }

    /**
     * It has the same nine fields as GroupList.GroupListEntity and FollowGroupListEntity. Unlike
     * those, it does not implement Serializable and has no toString override.
     */
    public static class GroupInfoBean {

        private int groupId;
        private String groupName;
        private String description;
        private String ico;
        private int flags;
        private int replyCount;
        private int topicCount;
        /**
         * Stored as a long while the counts are int. A numeric value above Integer.MAX_VALUE
         * (2147483647), such as a millisecond timestamp, still fits here.
         */
        private long lastReplyTime;
        /**
         * The int fields default to 0 and the String fields to null when the response leaves them
         * out.
         */
        private int forze;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIco() {
            return ico;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public int getFlags() {
            return flags;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public long getLastReplyTime() {
            return lastReplyTime;
        }

        public void setLastReplyTime(long lastReplyTime) {
            this.lastReplyTime = lastReplyTime;
        }

        public int getForze() {
            return forze;
        }

        public void setForze(int forze) {
            this.forze = forze;
        }
    }
}
