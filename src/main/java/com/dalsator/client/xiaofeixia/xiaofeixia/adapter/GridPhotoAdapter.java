/*
 * Renders image file names as grid cells and lets the user pick at most one image. convert shows a
 * placeholder, loads the file from imageDir, resets the cell to unselected, wires the select and
 * image clicks, then marks the cell selected when its full path is in ImagePicker.selectedImages.
 * Selection lives in ImagePicker's static selectedImages and selectedCount, not in this adapter,
 * and the select listener is told after each toggle.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.leeyou.imgpick.ImagePicker;
import com.example.leeyou.imgpick.listener.OnImageClickListener;
import com.example.leeyou.imgpick.listener.OnSelectChangedListener;
import com.example.leeyou.imgpick.utils.CommonAdapter;
import com.example.leeyou.imgpick.utils.ViewHolder;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;

import java.util.List;

public class GridPhotoAdapter extends CommonAdapter<String> {
    private Context context;
    /**
     * Full paths are built as imageDir, a slash and the name, and must equal the strings stored in
     * selectedImages for the contains checks to match.
     */
    private String imageDir = ImagePicker.imageDir.getAbsolutePath();
    private OnSelectChangedListener selectListener;// 选择监听
    private OnImageClickListener clickListener;// 图片点击监听

    public GridPhotoAdapter(Context context, List<String> listData, int layoutId, OnSelectChangedListener selectListener, OnImageClickListener clickListener) {
        super(context, listData, layoutId);
        this.context = context;
        this.selectListener = selectListener;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(ViewHolder holder, final String imageName) {
        // The placeholder is set first, so the cell does not show a previous image while the new
        // file loads.
        holder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        holder.setImageByUrl(R.id.id_item_image, imageDir + "/" + imageName);
        final ImageView image = (ImageView) holder.getView(R.id.id_item_image);
        final ImageView selectIcon = (ImageView) holder.getView(R.id.id_item_select);
        // The cell is reset to unselected before the check at the end, because a recycled cell may
        // still show the previous image's selected state.
        showUnselected(selectIcon, image);
        // 选择监听
        bindSelectClick(imageName, image, selectIcon);
        // 图片的点击监听
        bindImageClick(holder, image);
        if (ImagePicker.selectedImages.contains(imageDir + "/" + imageName)) {
            showSelected(selectIcon, image);
        }
    }

    /**
     * 图片的点击监听
     */
    private void bindImageClick(final ViewHolder holder, ImageView image) {
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports the cell's current position through the holder when the image itself
                    // is tapped.
                    clickListener.onImageClick(holder.getPosition(), 11);
                }
            }
        });
    }

    /**
     * 绑定选择点击监听
     */
    private void bindSelectClick(final String imageName, final ImageView image, final ImageView selectIcon) {
        selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is decided from the shared path set at click time, not from what the
                // cell shows.
                if (ImagePicker.selectedImages.contains(imageDir + "/" + imageName)) {
                    // 已经选择过该图片
                    deselect();
                } else {
                    // 未选择该图片
                    select();
                }
                if (selectListener != null) {
                    selectListener.onSelectChanged();
                }
            }

            private void deselect() {
                ImagePicker.selectedImages.remove(imageDir + "/" + imageName);
                ImagePicker.selectedCount--;
                // Clamped at 0, so an extra deselect cannot drive the count below zero.
                if (ImagePicker.selectedCount <= 0) {
                    ImagePicker.selectedCount = 0;
                }
                showUnselected(selectIcon, image);
            }

            private void select() {
                // With one image already chosen, another pick is refused with a toast; with a
                // count of 0 the path is added and the count is capped at 1.
                if (ImagePicker.selectedCount >= 1) {
                    // 最多只能选择1张照片
                    Toast.makeText(context, "你最多只能选择1张照片", Toast.LENGTH_SHORT).show();
                } else {
                    ImagePicker.selectedImages.add(imageDir + "/" + imageName);
                    ImagePicker.selectedCount++;
                    if (ImagePicker.selectedCount >= 1) {
                        ImagePicker.selectedCount = 1;
                    }
                    showSelected(selectIcon, image);
                }
            }
        });
    }

    /**
     * 显示未选择该图片状态界面
     */
    private void showUnselected(ImageView selectIcon, ImageView image) {
        selectIcon.setImageResource(R.drawable.picture_unselected);
        image.setColorFilter(null);
    }

    /**
     * 显示已经选择过该图片状态界面
     */
    private void showSelected(ImageView selectIcon, ImageView image) {
        selectIcon.setImageResource(R.drawable.pictures_selected);
        // Tints the chosen image with a translucent black so that it looks dimmed.
        image.setColorFilter(Color.parseColor("#77000000"));
    }

    /**
     * 设置图片的选取目录
     */
    public void setImageDir(String imageDir) {
        // Affects only paths built after the call; selections stored under the old directory no
        // longer match cells.
        this.imageDir = imageDir;
    }

}
