/*
 * Wraps the followed groups from a ResultCode response. Each FollowGroupListEntity repeats the
 * group fields used in GroupList, adds a display flag for the image icon, and overrides toString
 * for logging.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;
import java.util.Vector;

public class FollowGroupList extends ResultCode {

    /**
     * The list is stored as a Vector, which synchronises each individual method call. A sequence
     * of calls, such as iterating while another thread adds items, still needs outside locking.
     */
    private Vector<FollowGroupListEntity> followGroupList;

    public void setFollowGroupList(Vector<FollowGroupListEntity> followGroupList) {
        this.followGroupList = followGroupList;
    }

    public Vector<FollowGroupListEntity> getFollowGroupList() {
        return followGroupList;
    }

    /**
     * The output embeds the Vector's own toString, which calls toString on each entity. A null
     * list prints as "followGroupList=null".
     */
    @Override
    public String toString() {
        return "FollowGroupList{" +
                "followGroupList=" + followGroupList +
                '}';
    }

    /**
     * Serializable, so entries can be passed whole, for example inside a Bundle or an Intent.
     */
    public static class FollowGroupListEntity implements Serializable {

        private int groupId;
        private String groupName;
        private int flags;
        private int replyCount;
        private String description;
        private int topicCount;
        private String ico;
        private long lastReplyTime;
        /**
         * forze is an int with no documented meaning; it only gets a getter and a setter.
         */
        private int forze;

        public int getForze() {
            return forze;
        }

        public void setForze(int forze) {
            this.forze = forze;
        }

        /**
         * This field defaults to true, unlike the other fields, which start at zero or null. It
         * keeps that default unless setShowImgIcon is called.
         */
        private boolean showImgIcon = true;

        /**
         * The getter is named getShowImgIcon rather than isShowImgIcon, even though it returns a
         * boolean.
         */
        public boolean getShowImgIcon() {
            return showImgIcon;
        }

        public void setShowImgIcon(boolean showImgIcon) {
            this.showImgIcon = showImgIcon;
        }

        /**
         * Lists the nine data fields but leaves out showImgIcon. Strings are quoted, so a null
         * prints as 'null'.
         */
        @Override
        public String toString() {
            return "FollowGroupListEntity{" +
                    "groupId=" + groupId +
                    ", groupName='" + groupName + '\'' +
                    ", flags=" + flags +
                    ", replyCount=" + replyCount +
                    ", description='" + description + '\'' +
                    ", topicCount=" + topicCount +
                    ", ico='" + ico + '\'' +
                    ", lastReplyTime=" + lastReplyTime +
                    ", forze=" + forze +
                    '}';
        }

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
