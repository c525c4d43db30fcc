/*
 * Describes the newest app release as read-only data: the download url, the version string in
 * "a.b.c" form, the mandatory-update flag, and the title and notes to show the user.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

/**
 * Newest app version ("a.b.c"); isEnforceUpdate 1 = the update cannot be skipped.
 */
public class APKUpdate implements Serializable {
    private String url;
    /**
     * Held as text, so versions must be compared part by part: compared as plain strings, "1.10.0"
     * sorts before "1.9.0".
     */
    private String appVersion;
    private int isEnforceUpdate;
    private String appUpdateTitle;
    private String appNotes;

    public String getUrl() {
        return url;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getIsEnforceUpdate() {
        return isEnforceUpdate;
    }

    public String getAppUpdateTitle() {
        return appUpdateTitle;
    }

    public String getAppNotes() {
        return appNotes;
    }
}
