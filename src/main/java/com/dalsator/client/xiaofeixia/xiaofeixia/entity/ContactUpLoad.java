/*
 * Wraps a list of ContactToOrder entries for upload.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.util.List;

public class ContactUpLoad {
    /**
     * This field has package-private access, so classes in the entity package can read or write it
     * without the accessors.
     */
    List<ContactToOrder> list;

    public List<ContactToOrder> getList() {
        return list;
    }

    public void setList(List<ContactToOrder> list) {
        this.list = list;
    }
}
