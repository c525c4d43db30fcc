package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.GroupList;

import java.util.Comparator;

public class GroupComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {

        GroupList.GroupListEntity myClass1 = (GroupList.GroupListEntity) o1;
        GroupList.GroupListEntity myClass2 = (GroupList.GroupListEntity) o2;

        double sum1 = myClass1.getReplyCount();
        double sum2 = myClass2.getReplyCount();
        double sum3 = myClass1.getTopicCount();
        double sum4 = myClass2.getTopicCount();
        double sum5 = 7*sum1+3*sum3;
        double sum6 = 7*sum2+3*sum4;

        if (sum5 < sum6)
            return 1;
        else if (sum5 > sum6)
            return -1;
        else
            return 0;
    }
}
