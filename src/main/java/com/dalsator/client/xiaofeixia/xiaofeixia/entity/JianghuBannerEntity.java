/*
 * Wrapper for the banner list of the community page; the list is null if it was never set.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.util.List;

public class JianghuBannerEntity {
    private List<JianghuBannerList> banners;

    public List<JianghuBannerList> getBanners() {
        return banners;
    }
}
