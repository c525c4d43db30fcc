/*
 * Mutable login record: the agent id, the account name, the session token, the expiry time, and a
 * checks value that can only be read.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * Account handed in by the login page; timestamp = epoch ms when the login expires.
 */
public class LoginForUsersData {
    /**
     * An int that is 0 until setAgentId is called.
     */
    private int agentId;
    private String account;
    private String token;
    /**
     * Compare it with System.currentTimeMillis(): a value of now + 3,600,000 leaves one hour
     * before the login expires.
     */
    private long timestamp;
    /**
     * Has no setter, so it keeps whatever value the object was built with, 0 by default.
     */
    private int checks;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getChecks() {
        return checks;
    }
}
