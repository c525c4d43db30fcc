/*
 * Pairs a FollowGroupList.FollowGroupListEntity with an int position, both given at construction
 * and each replaceable through its setter. The entity reference is stored as passed, so later
 * changes to that entity object show through getGroup.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.FollowGroupList;

public class FollowGroupSelection {

    private FollowGroupList.FollowGroupListEntity group;
    private int position;

    public FollowGroupSelection(FollowGroupList.FollowGroupListEntity group,int position){
        this.group = group;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public FollowGroupList.FollowGroupListEntity getGroup() {
        return group;
    }

    public void setGroup(FollowGroupList.FollowGroupListEntity group) {
        this.group = group;
    }

}
