/*
 * Holds a result that pairs one agent group record with one agent record, on top of whatever the
 * ResultCode parent carries. Both nested types are plain mutable holders: fields are set one at a
 * time through setters and read back through getters, with no checks, derived values or shared
 * state. A field that is never set keeps the Java default, which is zero for numbers and null for
 * strings and nested objects. Callers must therefore null-check getImAgentGroup() and getImAgent()
 * before reading through them.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * desc:IM坐席
 */
public class ImAgent extends ResultCode {

    /**
     * Null until setImAgentGroup is called; the setter stores the given reference itself, so later
     * changes made to that object show up through the getter too.
     */
    private ImAgentGroupEntity imAgentGroup;
    private ImAgentEntity imAgent;

    public void setImAgentGroup(ImAgentGroupEntity imAgentGroup) {
        this.imAgentGroup = imAgentGroup;
    }

    public void setImAgent(ImAgentEntity imAgent) {
        this.imAgent = imAgent;
    }

    public ImAgentGroupEntity getImAgentGroup() {
        return imAgentGroup;
    }

    public ImAgentEntity getImAgent() {
        return imAgent;
    }

    /**
     * Group record made of two separate int ids, string descriptors, int flags and limits, and two
     * long time values; it is static, so it can be built without an outer ImAgent.
     */
    public static class ImAgentGroupEntity {

        private int agentGroupId;
        private int groupId;
        private String ownerAccount;
        private String groupName;
        private String groupInfo;
        private String groupHead;
        /**
         * isPrivate, needVerify and sysFlag are plain ints rather than booleans, so any int is
         * accepted and the meaning of each value is left to the code that reads it.
         */
        private int isPrivate;
        private int needVerify;
        /**
         * No range check here: zero, negative or any other int is stored as given.
         */
        private int maxUserNumber;
        /**
         * The two times are longs, so values past the int range fit without overflow.
         */
        private long addTime;
        private long modifyTime;
        private int sysFlag;

        public void setAgentGroupId(int agentGroupId) {
            this.agentGroupId = agentGroupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setOwnerAccount(String ownerAccount) {
            this.ownerAccount = ownerAccount;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupInfo(String groupInfo) {
            this.groupInfo = groupInfo;
        }

        public void setGroupHead(String groupHead) {
            this.groupHead = groupHead;
        }

        public void setIsPrivate(int isPrivate) {
            this.isPrivate = isPrivate;
        }

        public void setNeedVerify(int needVerify) {
            this.needVerify = needVerify;
        }

        public void setMaxUserNumber(int maxUserNumber) {
            this.maxUserNumber = maxUserNumber;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setSysFlag(int sysFlag) {
            this.sysFlag = sysFlag;
        }

        public int getAgentGroupId() {
            return agentGroupId;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getOwnerAccount() {
            return ownerAccount;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupInfo() {
            return groupInfo;
        }

        public String getGroupHead() {
            return groupHead;
        }

        public int getIsPrivate() {
            return isPrivate;
        }

        public int getNeedVerify() {
            return needVerify;
        }

        public int getMaxUserNumber() {
            return maxUserNumber;
        }

        public long getAddTime() {
            return addTime;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public int getSysFlag() {
            return sysFlag;
        }
    }

    /**
     * Agent record whose addTime, modifyTime and sysFlag are independent of the group fields with
     * the same names.
     */
    public static class ImAgentEntity {

        /**
         * agentId is an int here, while BaseFragment.getAgentId() returns a String read from
         * preferences, so moving a value between the two needs a conversion.
         */
        private int agentId;
        private String account;
        private String password;
        private String nickName;
        private String head;
        private long addTime;
        private long modifyTime;
        private int sysFlag;

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setSysFlag(int sysFlag) {
            this.sysFlag = sysFlag;
        }

        public int getAgentId() {
            return agentId;
        }

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHead() {
            return head;
        }

        public long getAddTime() {
            return addTime;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public int getSysFlag() {
            return sysFlag;
        }
    }
}
