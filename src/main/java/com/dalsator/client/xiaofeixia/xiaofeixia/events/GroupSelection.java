/*
 * Pairs a GroupList.GroupListEntity with an int position, both given at construction and each
 * replaceable through its setter. The entity reference is stored as passed, so later changes to
 * that entity object show through getGroup.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.GroupList;

public class GroupSelection {

    private GroupList.GroupListEntity group;
    private int position;

    public GroupSelection(GroupList.GroupListEntity group,int position){
        this.group = group;
        this.position = position;
    }

    public GroupList.GroupListEntity getGroup() {
        return group;
    }

    public void setGroup(GroupList.GroupListEntity group) {
        this.group = group;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
