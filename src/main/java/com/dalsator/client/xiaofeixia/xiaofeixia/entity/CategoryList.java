/*
 * One category of a channel: an id, a display name and a picture url, read-only. It is
 * Serializable, so it can be put into a Bundle or an Intent extra.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

public class CategoryList implements Serializable {
    private int id;
    private String name;
    private String picUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
