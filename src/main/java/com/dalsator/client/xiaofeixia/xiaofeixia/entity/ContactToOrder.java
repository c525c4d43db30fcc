/*
 * Write-only customer record holding a name and a mobile number. It has no getters, so its values
 * can only be read through serialization or reflection.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

/**
 * Customer sent by the contact import.
 */
public class ContactToOrder implements Serializable {
    private String name;
    private String mobile;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
