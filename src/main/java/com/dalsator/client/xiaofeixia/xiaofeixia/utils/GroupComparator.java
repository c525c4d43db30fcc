/*
 * Orders GroupList.GroupListEntity items by a weighted activity score, highest first. Replies
 * weigh more than topics.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.GroupList;

import java.util.Comparator;

public class GroupComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {

        GroupList.GroupListEntity group1 = (GroupList.GroupListEntity) o1;
        GroupList.GroupListEntity group2 = (GroupList.GroupListEntity) o2;

        double replies1 = group1.getReplyCount();
        double replies2 = group2.getReplyCount();
        double topics1 = group1.getTopicCount();
        double topics2 = group2.getTopicCount();
        // A score of 7 per reply plus 3 per topic: 10 replies and 5 topics give 85, which ranks
        // above 12 topics alone, which give 36.
        double score1 = 7*replies1+3*topics1;
        double score2 = 7*replies2+3*topics2;

        // The signs are inverted so that higher scores sort first, and equal scores return 0.
        if (score1 < score2)
            return 1;
        else if (score1 > score2)
            return -1;
        else
            return 0;
    }
}
