/*
 * Shows an install prompt for a downloaded APK. onCreate looks up the four text views, wires both
 * buttons to this activity's onClick, then bindUpdateInfo reads the file and the update details
 * from the launching intent to fill in the title and notes. Confirm hands the file to the system
 * package installer through an ACTION_VIEW intent and closes the activity, while cancel only
 * closes it. When the update is marked enforced, the cancel button is hidden, so confirm is the
 * only visible choice.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.APKUpdate;

import java.io.File;

public class InstallApkDialogActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView titleView, contentView, cancelButton, confirmButton;
    /**
     * Both fields are set only from intent extras in bindUpdateInfo and stay null when the
     * launcher did not supply them, which is why later code null-checks them.
     */
    private File installFile;
    private APKUpdate apkUpdate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_install_apk);
        titleView = (TextView) findViewById(R.id.tv_install_title);
        contentView = (TextView) findViewById(R.id.tv_install_content);
        cancelButton = (TextView) findViewById(R.id.tv_install_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_install_confirm);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Must run after the findViewById calls, since it writes to the views they return.
        bindUpdateInfo();
    }
    /**
     * Reads the extras "installFile" and "apkUpdate". An enforce flag other than 1, or no update
     * object at all, leaves cancel visible. A missing update object also leaves the layout's own
     * title and notes text in place.
     */
    private void bindUpdateInfo() {
        installFile = (File) getIntent().getSerializableExtra("installFile");
        apkUpdate = (APKUpdate) getIntent().getSerializableExtra("apkUpdate");
        // a forced update hides the cancel button
        if(apkUpdate != null && apkUpdate.getIsEnforceUpdate() == 1) {
            cancelButton.setVisibility(View.INVISIBLE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        if(apkUpdate != null) {
            titleView.setText(apkUpdate.getAppUpdateTitle());
            contentView.setText(apkUpdate.getAppNotes());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_install_cancel:
                finish();
                break;
            case R.id.tv_install_confirm:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the installer start in its own task, independent of this activity,
                // which finishes right after.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A file URI with the APK MIME type is what lets ACTION_VIEW resolve to the
                // package installer.
                // Without the file there is nothing to install, and the dialog just closes.
                if (installFile != null) {
                    intent.setDataAndType(Uri.fromFile(installFile),
                            "application/vnd.android.package-archive");
                    startActivity(intent);
                }
                // Runs whether or not the installer was launched, so the prompt never stays open
                // after confirm.
                finish();
                break;
        }
    }


    // key presses, including back, are swallowed while the dialog is shown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
