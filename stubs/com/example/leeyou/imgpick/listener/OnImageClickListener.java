// Stand-in for the leeyou imgpick library: a tap on an image in the grid.
package com.example.leeyou.imgpick.listener;

public interface OnImageClickListener {

    void onImageClick(int position, int type);
}
