/*
 * Full-screen dialog shown over a WebView when there is no network. It cannot be cancelled and the
 * back key does not close it; the reload button reloads the WebView and dismisses the dialog.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;

public class NoNetworkView extends Dialog {

    private Context context;
    private WebView webView;
    @Bind(R.id.img_no_network)
    ImageView imgNoNetwork;
    @Bind(R.id.btn_network_reload)
    Button btnNetworkReload;

    public NoNetworkView(Context context, WebView webView) {
        super(context, R.style.Dialog_Fullscreen);
        this.context=context;
        this.webView=webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View contentView= LayoutInflater.from(context).inflate(R.layout.dialog_no_network, null);
        setContentView(contentView);
        // Binding must follow inflation, because the generated binder looks the views up in
        // contentView; a missing id fails here.
        ButterKnife.bind(this, contentView);
        setCancelable(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false skips Dialog's own key handling, so the back key never starts the
        // dialog's back-press path.
        return false;
    }

    @OnClick(R.id.btn_network_reload)
    public void onClick() {
        L.d("----keydownreload----");
        // With a null WebView the tap does nothing and the dialog stays open.
        if(webView!=null){
            L.d("----reloadddddd----");
            webView.reload();
            dismiss();
        }
    }
}
