package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * Offline web package: latest version and the versions a patch zip exists from.
 */
public class CurrentVersion {
    private String latest;
    private String[] patches;

    public String getLatest() {
        return latest;
    }

    public String[] getPatches() {
        return patches;
    }
}
