/*
 * Holds the agent record carried in a ResultCode response. The outer class wraps a single
 * AgentEntity, and the nested class is a plain bean with one getter and one setter per field.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

public class Agent extends ResultCode {
    /**
     * The field is null until setAgent is called, so callers should check getAgent before reading
     * from it.
     */
    private AgentEntity agent;

    public void setAgent(AgentEntity agent) {
        this.agent = agent;
    }

    public AgentEntity getAgent() {
        return agent;
    }

    /**
     * This nested class is static, so it can be created without an outer Agent instance.
     */
    public static class AgentEntity {
        /**
         * agentId, checks and gid are the only int fields, and they default to 0 when unset.
         */
        private int agentId;
        private int checks;
        private Object groupType;
        /**
         * account is the only String field in the class.
         */
        private String account;
        /**
         * These fields are declared as Object, so a caller must check or cast the runtime type
         * before using any of them. When unset, they stay null.
         */
        private Object username;
        private Object nickName;
        private Object mobile;
        private Object password;
        private Object salt;
        private Object avatar;
        private Object credit;
        private Object topics;
        private Object replies;
        private Object notices;
        private Object follows;
        private Object favorites;
        private Object messagesUnread;
        private Object regtime;
        private Object lastlogin;
        private Object lastpost;
        private int gid;
        private Object ip;
        private Object isActive;

        /**
         * Every setter stores its argument unchanged, and there is no validation.
         */
        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public void setChecks(int checks) {
            this.checks = checks;
        }

        public void setGroupType(Object groupType) {
            this.groupType = groupType;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public void setSalt(Object salt) {
            this.salt = salt;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public void setCredit(Object credit) {
            this.credit = credit;
        }

        public void setTopics(Object topics) {
            this.topics = topics;
        }

        public void setReplies(Object replies) {
            this.replies = replies;
        }

        public void setNotices(Object notices) {
            this.notices = notices;
        }

        public void setFollows(Object follows) {
            this.follows = follows;
        }

        public void setFavorites(Object favorites) {
            this.favorites = favorites;
        }

        public void setMessagesUnread(Object messagesUnread) {
            this.messagesUnread = messagesUnread;
        }

        public void setRegtime(Object regtime) {
            this.regtime = regtime;
        }

        public void setLastlogin(Object lastlogin) {
            this.lastlogin = lastlogin;
        }

        public void setLastpost(Object lastpost) {
            this.lastpost = lastpost;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public void setIp(Object ip) {
            this.ip = ip;
        }

        public void setIsActive(Object isActive) {
            this.isActive = isActive;
        }

        /**
         * Every getter returns the stored field unchanged. Object-typed values are handed back as
         * the same references the setters received.
         */
        public int getAgentId() {
            return agentId;
        }

        public int getChecks() {
            return checks;
        }

        public Object getGroupType() {
            return groupType;
        }

        public String getAccount() {
            return account;
        }

        public Object getUsername() {
            return username;
        }

        public Object getNickName() {
            return nickName;
        }

        public Object getMobile() {
            return mobile;
        }

        public Object getPassword() {
            return password;
        }

        public Object getSalt() {
            return salt;
        }

        public Object getAvatar() {
            return avatar;
        }

        public Object getCredit() {
            return credit;
        }

        public Object getTopics() {
            return topics;
        }

        public Object getReplies() {
            return replies;
        }

        public Object getNotices() {
            return notices;
        }

        public Object getFollows() {
            return follows;
        }

        public Object getFavorites() {
            return favorites;
        }

        public Object getMessagesUnread() {
            return messagesUnread;
        }

        public Object getRegtime() {
            return regtime;
        }

        public Object getLastlogin() {
            return lastlogin;
        }

        public Object getLastpost() {
            return lastpost;
        }

        public int getGid() {
            return gid;
        }

        public Object getIp() {
            return ip;
        }

        public Object getIsActive() {
            return isActive;
        }
    }
}
