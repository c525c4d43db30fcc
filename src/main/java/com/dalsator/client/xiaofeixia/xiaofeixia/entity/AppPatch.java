/*
 * Describes a list of patches. AppPatch holds the list, and each PatchListBean entry carries an
 * order number, a URL and a key string.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;
import java.util.List;

public class AppPatch {

    /**
     * The list is null until setPatchList is called, and nothing here sorts it by orderNo.
     */
    private List<PatchListBean> patchList;

    public List<PatchListBean> getPatchList() {
        return patchList;
    }

    public void setPatchList(List<PatchListBean> patchList) {
        this.patchList = patchList;
    }

    /**
     * Only the nested bean implements Serializable, so a single entry can be serialised while the
     * outer AppPatch cannot.
     */
    public static class PatchListBean implements Serializable {

        private int orderNo;
        private String patchUrl;
        private String md5key;

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public String getPatchUrl() {
            return patchUrl;
        }

        public void setPatchUrl(String patchUrl) {
            this.patchUrl = patchUrl;
        }

        public String getMd5key() {
            return md5key;
        }

        public void setMd5key(String md5key) {
            this.md5key = md5key;
        }
    }
}
