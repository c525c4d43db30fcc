/*
 * Builds a title-less dialog from one inflated layout. The dialog has a title, a message area, and
 * OK and cancel buttons, and comes in three variants: a plain message, a message with a custom OK
 * label shown in an alternate text view, or a view the caller supplies. Every constructor calls
 * initWindow first, because it inflates the layout and fills the view fields that the setters then
 * change. Both buttons report to one ConfirmButtonListener and then dismiss the dialog, so callers
 * only react to the choice.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class ConfirmDialog extends Dialog {

    private TextView titleView;
    private LinearLayout okButton;

    /**
     * Alternate message view. It stays as the layout defines it unless setOkText runs, which swaps
     * it in for contentText.
     */
    private TextView bankHomeText;


    private TextView contentText;
    private LinearLayout cancelButton;
    private TextView okButtonText;


    private View rootView;
    private ConfirmButtonListener listener;
    private LayoutInflater inflater;

    private LinearLayout dialogContainer;
    private Context context;


    /**
     * An empty title hides the title view. An empty content keeps whatever message text the layout
     * defines.
     */
    public ConfirmDialog(Context context, String title, String content, ConfirmButtonListener listener) {
        super(context);
        initWindow(context);
        setTitle(title);
        setContent(content);
        setListener(listener);

    }

    /**
     * setOkText swaps bankHomeText in for contentText, so the visible message is the text set on
     * bankHomeText in the next line.
     */
    public ConfirmDialog(Context context,String title,String content,String oktext,ConfirmButtonListener listener){
        super(context);
        initWindow(context);
        setTitle(title);
        setOkText(oktext);
        bankHomeText.setText(content);
        setContent(content);
        // The float overload of setTextSize is in sp, so this is 18sp.
        contentText.setTextSize(18);
        contentText.setGravity(Gravity.CENTER_HORIZONTAL);
        setListener(listener);
    }

    /**
     * customView is added to dialogContainer and the plain message is hidden. The view must not
     * already have a parent, or addView throws IllegalStateException.
     */
    public ConfirmDialog(Context context, String title, ConfirmButtonListener listener, View customView) {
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
        // requestFeature has to come before the setContentView call below, or the framework
        // throws. FEATURE_NO_TITLE drops the system title, so only the layout's own title view
        // appears.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves the inflated layout's own background as the only
        // one drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Inflated without a parent. setContentView attaches it to the window after bindViews has
        // resolved the child views from it.
        rootView = inflater.inflate(R.layout.dialog_confirm_layout, null);
        bindViews();
        setContentView(rootView);

    }

    private void bindViews() {
        titleView = (TextView) rootView.findViewById(R.id.confirm_title);
        okButtonText=(TextView)rootView.findViewById(R.id.ok_button_value);

        contentText = (TextView) rootView.findViewById(R.id.dialog_content_msg);
        cancelButton = (LinearLayout) rootView.findViewById(R.id.cancel_button);
        okButton = (LinearLayout) rootView.findViewById(R.id.ok_button);
        dialogContainer = (LinearLayout) rootView.findViewById(R.id.layout_dialog_container);


        bankHomeText=(TextView)rootView.findViewById(R.id.xfc_bank_home_tv);
    }

    private void setTitle(String title) {
        // The null check makes this a no-op if the layout has no confirm_title view.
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
            // Null or empty content returns early and leaves the layout's default message in
            // place.
            if (TextUtils.isEmpty(content)) {
                return;
            } else {
                contentText.setText(content);
            }
        }
    }

    /**
     * Besides setting the OK label, this always swaps the message views: bankHomeText becomes
     * visible and contentText is hidden, even when the label is empty.
     */
    private void setOkText(String oktext){
        if (okButtonText != null) {
            if (TextUtils.isEmpty(oktext)) {
                okButtonText.setVisibility(View.GONE);
                rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                okButtonText.setText(oktext);
            }
        }
        bankHomeText.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.GONE);
    }

    /**
     * The listener is kept in a field and read at click time. With a null listener, a click on
     * either button just dismisses the dialog.
     */
    private void setListener(ConfirmButtonListener listener) {
        this.listener = listener;
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so during it the dialog still reports
                    // isShowing as true.
                    if (ConfirmDialog.this.listener != null) {
                        ConfirmDialog.this.listener.onCancelClick(v);
                    }
                    // The isShowing check skips dismiss when the callback has already closed the
                    // dialog.
                    if (ConfirmDialog.this != null && ConfirmDialog.this.isShowing()) {
                        ConfirmDialog.this.dismiss();
                    }
                }
            });
        }
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ConfirmDialog.this.listener != null) {
                        ConfirmDialog.this.listener.onOkClick(v);
                    }
                    if (ConfirmDialog.this != null && ConfirmDialog.this.isShowing()) {
                        ConfirmDialog.this.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Both methods receive the clicked button view. The dialog dismisses itself afterwards, so
     * implementations need not.
     */
    public interface ConfirmButtonListener {
        public void onOkClick(View v);

        public void onCancelClick(View v);
    }

}
