/*
 * Startup gate that lets test or debug builds edit three environment values before moving on.
 * onCreate either shows the editor or goes straight to goToWelcome. The settings button reveals
 * the editor panel and pre-fills it from LoadResources. Confirm stores the edited values in Spf
 * and then leaves, and the test button leaves without saving.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.FirstStartActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;

/**
 * Environment picker for test or debug builds; other builds pass straight through to
 * FirstStartActivity, which shows the guide once per version and then hands on to WelcomeActivity.
 */
public class InputEnviromentActivity extends BaseActivity {
    @Bind(R.id.btn_test)
    Button btnTest;
    @Bind(R.id.btn_setting)
    Button btnSetting;
    @Bind(R.id.edit_enviroment)
    EditText editEnviroment;
    @Bind(R.id.edit_enviromentweb)
    EditText editEnviromentweb;
    @Bind(R.id.edit_enviromentwebv)
    EditText editEnviromentwebv;
    @Bind(R.id.rl_settings)
    RelativeLayout rlSettings;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In any other build no layout is set and ButterKnife.bind is skipped, so the bound fields
        // stay null; no click can reach them because goToWelcome finishes the activity at once.
        if (LoadResources.isTest() || LoadResources.isDebug()) {
            setContentView(R.layout.activity_input_enviroment);
            ButterKnife.bind(this);
        } else {
            goToWelcome();
        }
    }

    private void fillEnvironmentFields() {
        editEnviroment.setText(LoadResources.getEnvironment());
        editEnviromentweb.setText(LoadResources.getWebEnvironment());
        editEnviromentwebv.setText(LoadResources.getV());
    }

    /**
     * Stores exactly what each field shows, empty text included, under three separate SpfKey
     * entries; confirm calls it before goToWelcome so the values are written before the activity
     * finishes.
     */
    private void saveEnvironment() {
        Spf.put(SpfKey.ENVIRONMENT, editEnviroment.getText().toString());
        Spf.put(SpfKey.ENVIRONMENTWEB, editEnviromentweb.getText().toString());
        Spf.put(SpfKey.ENVIRONMENTV, editEnviromentwebv.getText().toString());
    }

    /**
     * The no-animation flag suppresses the enter transition, and overridePendingTransition(0, 0)
     * after finish suppresses the exit one, so passing through this screen is not visible;
     * finishing also removes it from the back stack.
     */
    private void goToWelcome() {
        Intent i = new Intent();
        i.setClass(InputEnviromentActivity.this, FirstStartActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        InputEnviromentActivity.this.startActivity(i);
        InputEnviromentActivity.this.finish();
        overridePendingTransition(0, 0);
    }

    @OnClick({R.id.btn_confirm, R.id.btn_setting, R.id.btn_test})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_test:
                goToWelcome();
                break;
            case R.id.btn_setting:
                // The fields are refilled on every press, replacing any unsaved edits with the
                // current LoadResources values.
                rlSettings.setVisibility(View.VISIBLE);
                fillEnvironmentFields();
                break;
            case R.id.btn_confirm:
                saveEnvironment();
                goToWelcome();
                break;
            default:
                break;
        }
    }
}
