/*
 * Wrapper around a channel's list of CategoryList items; the getter returns the stored list
 * itself, which is null if it was never set.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.util.List;

public class ChannelCategoryListEntity {
    private List<CategoryList> categoryList;

    public List<CategoryList> getCategoryList() {
        return categoryList;
    }
}
