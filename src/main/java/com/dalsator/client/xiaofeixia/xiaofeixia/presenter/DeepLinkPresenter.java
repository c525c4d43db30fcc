/*
 * Turns the data URI of the hosting MainActivity's intent into a screen launch: the URI path,
 * trimmed of a leading and a trailing slash, picks the target, and query parameters supply its
 * arguments. "jumpToPost" opens TopicDetailActivity with the postId parameter, and "openUrl" opens
 * OtherActivity with a BankEntity carrying the url parameter, a web-navbar flag and the MAINACT
 * type. Other paths, or an intent without data, launch nothing.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.MainActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.DeepLinkContract;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.ActivityType;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;

public class DeepLinkPresenter implements DeepLinkContract.DeepLinkActions,ActivityType {
    private DeepLinkContract.DeepLinkView view;
    private Handler handler;
    private Context context;

    public DeepLinkPresenter(DeepLinkContract.DeepLinkView view, Context context) {
        this.view = view;
        this.context=context;
    }

    @Override
    public void handleIntent() {

        // The context must be a MainActivity, or this cast throws ClassCastException.
        Uri data = ((MainActivity) context).getIntent().getData();
        if (data!= null) {
            String value = data.getPath();
            String postId = data.getQueryParameter("postId");
            // Rebuilding postId from the same parameter leaves its value unchanged; a missing
            // postId stays null and is passed on as null.
            if (postId != null) {
                postId = "";
                postId += data.getQueryParameter("postId");
            }
            String url = data.getQueryParameter("url");
            int usesWebNavbar = 0;
            if (url != null) {
                url = data.getQueryParameter("url");
                // Parsed only when url is present; e.g. usesWebNavbar=1 gives 1, while an absent
                // or empty value keeps 0.
                if (data.getQueryParameter("usesWebNavbar") != null && !data.getQueryParameter("usesWebNavbar").equals("")) {
                    try {
                        usesWebNavbar = Integer.parseInt(data.getQueryParameter("usesWebNavbar"));
                    } catch (NumberFormatException e) {
                        // not a number: usesWebNavbar stays 0, the page gets the app's title bar
                    }
                }
            }
            // Trims one slash at each end, so "/openUrl/" becomes "openUrl"; a nested path such as
            // "/a/openUrl" matches no case.
            if (value.startsWith("/")) {
                value = value.substring(1, value.length());
            }
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }

            switch (value) {
                case "jumpToPost": {
                    L.d("jumpToPost--------success");
                    Intent intent=new Intent(context, TopicDetailActivity.class);
                    intent.putExtra("postid", postId);
                    context.startActivity(intent);
                }
                break;
                case "openUrl":
                    Intent intent=new Intent(context, OtherActivity.class);
                    BankEntity activityBanner = new BankEntity();
                    // Any non-zero value sets the flag, so 2 or -1 both give true.
                    activityBanner.setUsesWebNavBar(usesWebNavbar==0?false:true);
                    activityBanner.setUrl(url);
                    activityBanner.setActivityType(MAINACT);
                    intent.putExtra("help", activityBanner);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
