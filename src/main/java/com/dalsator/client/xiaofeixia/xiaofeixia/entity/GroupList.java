/*
 * Wraps a list of groups returned in a ResultCode response. Each GroupListEntity is a Serializable
 * bean with nine fields, exposed through plain getters and setters.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;
import java.util.List;

public class GroupList extends ResultCode {

    /**
     * This is a plain List, unlike the Vector in FollowGroupList. It is null until setGroupList is
     * called.
     */
    private List<GroupListEntity> groupList;

    public void setGroupList(List<GroupListEntity> groupList) {
        this.groupList = groupList;
    }

    public List<GroupListEntity> getGroupList() {
        return groupList;
    }

    /**
     * Serializable, so an entry can be passed as one object. Unlike FollowGroupListEntity, it has
     * no showImgIcon flag and no toString override.
     */
    public static class GroupListEntity implements Serializable {

        private int groupId;
        private String groupName;
        private int flags;
        private int replyCount;
        private String description;
        private int topicCount;
        private String ico;
        private long lastReplyTime;
        /**
         * forze has only a getter and setter. Its meaning is not defined in this class.
         */
        private int forze;

        public int getForze() {
            return forze;
        }

        public void setForze(int forze) {
            this.forze = forze;
        }
        /**
         * All setters store their values as given. lastReplyTime is kept as a long, so large
         * numbers are not truncated.
         */
        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public void setLastReplyTime(long lastReplyTime) {
            this.lastReplyTime = lastReplyTime;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getFlags() {
            return flags;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public String getDescription() {
            return description;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public String getIco() {
            return ico;
        }

        public long getLastReplyTime() {
            return lastReplyTime;
        }
    }
}
