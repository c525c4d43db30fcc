/*
 * One row of a contact picker: the name and phone number read from the address book, plus a flag
 * for whether the user ticked it.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * A contact of the device's address book.
 */
public class ContactFromAddresslistEntity {
    /**
     * Starts false, so every contact is unselected until setChecked(true) is called.
     */
    private boolean checked;
    private String name;
    private String phone;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
