/*
 * Keeps a vertical LinearLayout inside the ScrollView whose children are text fields and
 * ImageViews, each image tagged with its source File. focusedEdit follows focus through each
 * field's listener and decides where insertImage splits. The getters walk the children in order to
 * build the send string, count the text and list the images.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget.RichTextEditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dalsator.client.xiaofeixia.xiaofeixia.events.CodeBean;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Text with inserted images: a column of text fields and images. An image goes in at the cursor of
 * the focused field, splitting its text. Every change of the text length is posted as
 * CodeBean(length).
 */
public class RichTextEditor extends ScrollView {

    private LinearLayout container;
    /**
     * Field that receives the next image; set by each field's focus listener and by insertImage.
     */
    private EditText focusedEdit;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The first child is always this field, since inserts go after the focused field;
        // setDefaultHint relies on it.
        focusedEdit = addEdit(0, "");
        focusedEdit.setHint("请输入正文");
    }

    public void setDefaultHint(String hint) {
        ((EditText) container.getChildAt(0)).setHint(hint);
    }

    /**
     * The content to send: the texts in order, each image as <img src="file name"/>.
     */
    public String getRichEditData() {
        // Example: fields "Hi " and "" around image a.jpg give "Hi <img src=\"a.jpg\"/>"; trim
        // strips only the two ends.
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof EditText) {
                data.append(((EditText) child).getText());
            } else {
                // Any non-EditText child is treated as an image whose tag is its File.
                data.append("<img src=\"").append(((File) child.getTag()).getName()).append("\"/>");
            }
        }
        return data.toString().trim();
    }

    /**
     * Number of text characters, images not counted.
     */
    public int getContentLeng() {
        int length = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof EditText) {
                length += ((EditText) child).getText().length();
            }
        }
        return length;
    }

    /**
     * The inserted images, in order.
     */
    public List<File> getImageFile() {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof ImageView) {
                files.add((File) container.getChildAt(i).getTag());
            }
        }
        return files;
    }

    public void insertImage(String path) throws IOException {
        File file = new File(path);
        // A missing or non-regular file throws FileNotFoundException; an undecodable file throws
        // IOException after the bounds pass.
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Downsamples by width: 3000 px gives 3000/720 = 4, about 750 px; below 1440 px the image
        // loads at full size, and the decoder rounds other factors down to a power of two.
        options.inSampleSize = Math.max(1, options.outWidth / 720);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        int index = container.indexOfChild(focusedEdit);
        String text = focusedEdit.getText().toString();
        // A selection start of -1 or beyond the text falls back to the end, so the image goes
        // after all the text.
        int cursor = focusedEdit.getSelectionStart();
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        // Example: "abcdef" with the cursor at 2 leaves "ab" here, puts the image next and moves
        // "cdef" into a new field after it.
        focusedEdit.setText(text.substring(0, cursor));
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setImageBitmap(bitmap);
        image.setTag(file);
        container.addView(image, index + 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText after = addEdit(index + 2, text.substring(cursor));
        // Focus moves to the new field, so the next image goes after this one.
        after.requestFocus();
        focusedEdit = after;
        // The watcher's post from the setText above ran before the moved text was in a field, so
        // it undercounted; this post reports the full length.
        EventBus.getDefault().post(new CodeBean(getContentLeng()));
    }

    private EditText addEdit(int index, String text) {
        final EditText edit = new EditText(getContext());
        // No background, so the fields look like one continuous text.
        edit.setBackground(null);
        edit.setGravity(Gravity.TOP | Gravity.START);
        edit.setTextSize(16);
        // Text is set before the watcher is added, so a new field's initial text posts no event.
        edit.setText(text);
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusedEdit = edit;
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EventBus.getDefault().post(new CodeBean(getContentLeng()));
            }
        });
        container.addView(edit, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }
}
