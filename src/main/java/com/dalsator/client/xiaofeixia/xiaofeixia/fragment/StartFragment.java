/*
 * Shows one page of the start sequence: the "page" argument "0" to "3" picks one of four images,
 * and any other value leaves the image unset. Only a tap on page "3" leaves the screen. It goes to
 * MainActivity when a valid-account flag is stored and to LoginActivity otherwise, and both routes
 * finish the host activity without a transition animation. playAnimationAndNavigate waits for the
 * summed frame durations of an AnimationDrawable. It then either finishes the activity, when the
 * "startpageto" flag is "finish", or goes to MainActivity.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.LoginActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.MainActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;

public class StartFragment extends BaseFragment {
    @Bind(R.id.iv_startpage)
    ImageView ivStartpage;

    /**
     * One of "0" to "3", read from the arguments in onCreateView; it picks the image and decides
     * whether a tap navigates.
     */
    private String page;

    @Override
    protected void initViews() {

    }

    public static StartFragment newInstance(String page) {
        StartFragment fragment = new StartFragment();
        Bundle args = new Bundle();
        args.putString("page", page);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        page = getArguments().getString("page");

        View view = inflater.inflate(R.layout.fragment_start, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStartImage();
        initListeners();
    }

    private void setStartImage() {
        switch (page) {
            case "0":
                ivStartpage.setImageResource(R.mipmap.startone);
                break;
            case "1":
                ivStartpage.setImageResource(R.mipmap.starttwo);
                break;
            case "2":
                ivStartpage.setImageResource(R.mipmap.startthree);
                break;
            case "3":
                ivStartpage.setImageResource(R.mipmap.startfour);
                break;
            default:
                break;
        }
    }


    /**
     * The framework needs a public no-argument constructor to recreate the fragment; the page
     * comes back from the arguments.
     */
    public StartFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    //计时结束也需要跳转；不论哪一个fragment

    private void playAnimationAndNavigate(AnimationDrawable animationDrawable) {
        // Totals every frame's duration in milliseconds. For example, three frames of 100 ms give
        // a 300 ms delay before navigating.
        int duration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        L.d("duration:" + duration);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //可以强制返回或者刷新结束；

                if (Spf.getAsString("startpageto", "") != null && Spf
                        .getAsString("startpageto", "")
                        .equals("finish")) {
                    // Clears the flag so that the next timed pass goes to MainActivity instead of
                    // finishing again.
                    Spf.put("startpageto", "");
                    getActivity().finish();
                    // Passing 0 for both animations removes the transition; the call must come
                    // right after finish or startActivity to take effect.
                    getActivity().overridePendingTransition(0, 0);
                } else {

                    goToMain();
                }
            }
        }, duration);
    }

    private void goToMain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
    }

    private void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initListeners() {

    }
    @OnClick(R.id.iv_startpage)
    public void onClick() {
        // Taps on pages "0" to "2" do nothing.
        if (page.equals("3")) {
            // The flag defaults to false, so a device with no stored value goes to the login
            // screen.
            if (Spf.getAsBoolean(SpfKey.isValidAccount, false)) {
                goToMain();
            } else {
                goToLogin();
            }
        }

    }
}
