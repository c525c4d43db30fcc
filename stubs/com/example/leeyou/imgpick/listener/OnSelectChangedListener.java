// Stand-in for the leeyou imgpick library: the selection in the grid changed.
package com.example.leeyou.imgpick.listener;

public interface OnSelectChangedListener {

    void onSelectChanged();
}
