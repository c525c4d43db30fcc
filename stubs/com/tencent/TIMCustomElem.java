// Stand-in for the Tencent IM SDK, which Maven Central does not serve: a custom (app-defined bytes) message element.
package com.tencent;

public class TIMCustomElem extends TIMElem {

    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setDesc(String desc) {
    }
}
