package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * Start page ad: url empty = none.
 */
public class StartPageEntity {
    private String url;
    private String command;

    public String getUrl() {
        return url;
    }

    public String getCommand() {
        return command;
    }
}
