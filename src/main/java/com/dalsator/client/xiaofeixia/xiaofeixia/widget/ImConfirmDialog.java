/*
 * Builds a title-less dialog from its own layout, with an optional title, an optional message or
 * caller-supplied view, and a single close button. Each constructor runs initWindow first to
 * inflate the layout and fill the view fields, then applies the title, content and listener. A
 * close click notifies the ImConfirmListener and then dismisses the dialog.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class ImConfirmDialog extends Dialog {

    private TextView titleView;


    private TextView contentText;
    private Button closeButton;
    private TextView okButtonText;

    private View rootView;
    private ImConfirmListener listener;
    private LayoutInflater inflater;

    private LinearLayout dialogContainer;
    private Context context;
    private TextView bankHomeText;


    /**
     * Shows the layout exactly as inflated. No title or content is applied, only the close
     * listener.
     */
    public ImConfirmDialog(Context context, ImConfirmListener listener) {
        super(context);
        this.context = context;
        initWindow(context);
        setListener(listener);

    }

    public ImConfirmDialog(Context context, String title, String content, ImConfirmListener listener) {
        super(context);
        initWindow(context);
        setTitle(title);
        setContent(content);
        setListener(listener);

    }

    /**
     * customView replaces the message inside dialogContainer. A view that already has a parent
     * makes addView throw IllegalStateException.
     */
    public ImConfirmDialog(Context context, String title, ImConfirmListener listener, View customView) {
        super(context);
        initWindow(context);
        setTitle(title);
        setListener(listener);
        dialogContainer.setVisibility(View.VISIBLE);
        dialogContainer.addView(customView);
        contentText.setVisibility(View.GONE);
    }

    private void initWindow(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        Window window = getWindow();
        // requestFeature must precede the setContentView call below, otherwise the framework
        // throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Inflated with no parent and attached only by setContentView, after bindViews has looked
        // up the children.
        rootView = inflater.inflate(R.layout.dialog_im_confirm_layout, null);
        bindViews();
        setContentView(rootView);

    }

    private void bindViews() {
        titleView = (TextView) rootView.findViewById(R.id.confirm_title);
        okButtonText=(TextView)rootView.findViewById(R.id.ok_button_value);

        contentText = (TextView) rootView.findViewById(R.id.dialog_content_msg);
        // The close control is looked up as a Button. If the layout lacks this id, the field stays
        // null and setListener attaches nothing.
        closeButton = (Button) rootView.findViewById(R.id.xfx_im_login_close);
        dialogContainer = (LinearLayout) rootView.findViewById(R.id.layout_dialog_container);


        bankHomeText=(TextView)rootView.findViewById(R.id.xfc_bank_home_tv);

    }
    private void setTitle(String title) {
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
                rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                titleView.setText(title);
            }
        }
    }

    private void setContent(String content) {
        if (contentText != null) {
            // Null or empty content returns early and keeps the layout's default message.
            if (TextUtils.isEmpty(content)) {
                return;
            } else {
                contentText.setText(content);
            }
        }
    }


    /**
     * Stores the listener so it is looked up at click time. A null listener still lets the close
     * button dismiss the dialog.
     */
    private void setListener(ImConfirmListener listener) {
        this.listener = listener;
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ImConfirmDialog.this.listener != null) {
                        // The callback runs first, while the dialog is still showing. The
                        // isShowing check below skips dismiss if the callback already closed it.
                        ImConfirmDialog.this.listener.onCloseClick(v);
                    }
                    if (ImConfirmDialog.this != null && ImConfirmDialog.this.isShowing()) {
                        ImConfirmDialog.this.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Single callback for the close button, given the clicked view. Dismissal is handled by the
     * dialog afterwards.
     */
    public interface ImConfirmListener {
        public void onCloseClick(View v);
    }

}
