/*
 * Mutable description of a web page to open: its url, its title, whether the page uses the web
 * navigation bar, and an activityType string that names the receiver when the object is posted as
 * an event. It has an empty constructor plus setters, and a constructor that fills all four fields
 * at once.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

/**
 * Web page to open (extra "help" of OtherActivity); also posted as an event, activityType says for whom.
 */
public class BankEntity implements Serializable {
    private String url;
    private String title;
    /**
     * Boxed Boolean, so it can be null when never set; unboxing it directly into a boolean would
     * then throw a NullPointerException.
     */
    private Boolean usesWebNavBar;
    private String activityType;

    public BankEntity() {
    }

    /**
     * Stores all four values as given, without checks; any of them may be null.
     */
    public BankEntity(String url, String title, Boolean usesWebNavBar, String activityType) {
        this.url = url;
        this.title = title;
        this.usesWebNavBar = usesWebNavBar;
        this.activityType = activityType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getUsesWebNavBar() {
        return usesWebNavBar;
    }

    public void setUsesWebNavBar(Boolean usesWebNavBar) {
        this.usesWebNavBar = usesWebNavBar;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
