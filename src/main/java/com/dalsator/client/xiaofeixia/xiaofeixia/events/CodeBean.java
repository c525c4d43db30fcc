/*
 * Holds one int code, set at construction and replaceable later through setCode.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class CodeBean {

    public CodeBean(int code){
        this.code = code;
    }

    int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


}
