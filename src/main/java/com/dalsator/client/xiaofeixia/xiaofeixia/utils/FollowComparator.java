/*
 * Orders FollowGroupList.FollowGroupListEntity items by lastReplyTime, newest first, for sorting
 * followed groups. Other element types fail the cast.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.FollowGroupList;

import java.util.Comparator;

public class FollowComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {

        FollowGroupList.FollowGroupListEntity group1 = (FollowGroupList.FollowGroupListEntity) o1;
        FollowGroupList.FollowGroupListEntity group2 = (FollowGroupList.FollowGroupListEntity) o2;

        long replyTime1 = group1.getLastReplyTime();
        long replyTime2 = group2.getLastReplyTime();

        // The signs are inverted for descending order: times 200 and 100 give 200 before 100, and
        // equal times return 0.
        if (replyTime1 < replyTime2)
            return 1;
        else if (replyTime1 > replyTime2)
            return -1;
        else
            return 0;
    }
}
