package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.FollowGroupList;

import java.util.Comparator;

public class FollowComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {

        FollowGroupList.FollowGroupListEntity myClass1 = (FollowGroupList.FollowGroupListEntity) o1;
        FollowGroupList.FollowGroupListEntity myClass2 = (FollowGroupList.FollowGroupListEntity) o2;

        long sum1 = myClass1.getLastReplyTime();
        long sum2 = myClass2.getLastReplyTime();

        if (sum1 < sum2)
            return 1;
        else if (sum1 > sum2)
            return -1;
        else
            return 0;
    }
}
