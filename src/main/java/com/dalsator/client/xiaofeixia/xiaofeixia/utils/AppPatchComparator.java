/*
 * Orders AppPatch.PatchListBean items in ascending orderNo, so sorting a patch list with it puts
 * lower order numbers first. Any other element type fails the cast with a ClassCastException.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.AppPatch;

import java.util.Comparator;

public class AppPatchComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        AppPatch.PatchListBean patch1 = (AppPatch.PatchListBean) o1;
        AppPatch.PatchListBean patch2 = (AppPatch.PatchListBean) o2;
        int orderNo1 = patch1.getOrderNo();
        int orderNo2 = patch2.getOrderNo();
        // Uses explicit comparisons instead of subtracting, so extreme orderNo values cannot
        // overflow the result.
        if (orderNo1 > orderNo2) {
            return 1;
        } else if (orderNo1 < orderNo2) {
            return -1;
        } else {
            return 0;
        }
    }
}
