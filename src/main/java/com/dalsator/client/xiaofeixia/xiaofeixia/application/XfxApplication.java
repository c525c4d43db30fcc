/*
 * Sets up process-wide services each time an app process starts: TXLiveBase and TIMManager, a
 * crash handler, user-agent settings for both HTTP clients, push, analytics and the image loader,
 * plus an optional patch check. It exposes itself through a static instance and tracks activities
 * two separate ways: currentActivity, moved by lifecycle callbacks, and a list that activities
 * fill themselves through addActivity and removeActivity. finishAllActivities finishes everything
 * in that list and then ends the process. These fields are assigned inside onCreate, so
 * getInstance, getContext and the activity list only work once it has run.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.alipay.euler.andfix.patch.PatchManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.igexin.sdk.PushManager;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.AppPatchRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.OkHttpClientManager;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.UserAgentParams;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.AppPatch;
import com.dalsator.client.xiaofeixia.xiaofeixia.service.DownloadPatchService;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.AppPatchComparator;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.CrashHandler;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Device;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.squareup.okhttp.Request;
import com.tencent.TIMManager;
import com.tencent.rtmp.ITXLiveBaseListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePusher;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class XfxApplication extends MultiDexApplication implements ITXLiveBaseListener {

    /**
     * Null until onCreate assigns it.
     */
    private static XfxApplication instance;
    private Context context;
    /**
     * Changed only by addActivity and removeActivity; the lifecycle callbacks never touch it.
     */
    private List<Activity> activities;
    private Activity currentActivity;

    //控制是否检查补丁
    private boolean patchEnabled = false;

    @Override
    public void onCreate() {
        super.onCreate();
        initActivityCallbacks();
        MultiDex.install(this);

        // Sends TXLiveBase log callbacks to OnLog in this class.
        TXLiveBase.getInstance().listener = this;

        TIMManager.getInstance().init(this);

        int[] sdkVer = TXLivePusher.getSDKVersion();
        if (sdkVer != null) {
            int length = sdkVer.length;
        }
        // Assigned only after the SDK setup above, so any code that runs earlier in onCreate gets
        // null from getInstance.
        instance = this;
        context = this;
        CrashHandler.getInstance().init(this);
        // The plain and the secure client get the same user-agent parameters built from this
        // application.
        OkHttpClientManager.getInstance().setConfig(new UserAgentParams(this));
        OkHttpClientManager.getSecureInstance().setConfig(new UserAgentParams(this));


        // onCreate runs once in every process of the app, so the process name for this pid tells
        // the processes apart.
        String currentProcessName = Device.getProcessName(this, android.os.Process.myPid());

        // These four keys are rewritten on every process start, whichever process it is.
        Spf.put(SpfKey.clientId, "");
        Spf.put(SpfKey.ENVIRONMENT, "");
        Spf.put(SpfKey.ENVIRONMENTWEB, "");
        Spf.put(SpfKey.ENVIRONMENTV, "");
        // The patch check runs only when patchEnabled is set and the process name is known and
        // lacks pushservice, so the push process never starts downloads.
        if (currentProcessName != null && !(currentProcessName.contains("pushservice")) && patchEnabled) {

            checkPatch();
        }
        // Created this late, so addActivity or removeActivity reached before this line would hit a
        // null list.
        activities = new LinkedList<Activity>();
        //初始化个推
        PushManager.getInstance().initialize(this);
        MobclickAgent.openActivityDurationTrack(false);
        // 图片加载框架的初始化
        // 获取图片缓存路径
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),
                "xiaofeixia/Cache");
        // Bitmaps sit in memory by weak reference and on disk in cacheDir with no size limit.
        // ImageLoader must be initialised before any image is displayed.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
                .memoryCacheExtraOptions(480, 800)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir)).build();
        ImageLoader.getInstance().init(config);
    }

    //获取生命周期管理结果
    private void initActivityCallbacks() {
        // currentActivity follows the latest activity created, started or resumed; pause and stop
        // leave it, and a destroyed activity is let go if it is still the current one.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) currentActivity = null;
            }

        });
    }

    private void checkPatch() {
        // PatchManager is keyed to the current version name, and loadPatch applies patches already
        // stored before the server is asked for newer ones.
        final PatchManager patchManager = new PatchManager(this);
        patchManager.init(Device.getVersionName(this));
        patchManager.loadPatch();
        new AppPatchRequest(Device.getVersionName(this),
                new StringCallback() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        L.i("patch获取错误 erroe---" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // The md5 recorded for the last patch entry seen, compared against each
                        // entry below.
                        String savedMd5 = Spf.getAsString(SpfKey.patchMd5, "");
                        AppPatch patch = new Gson().fromJson(response, AppPatch.class);
                        boolean needDownPatch = false;
                        if (
                                patch == null || patch.getPatchList() == null || patch.getPatchList().size() == 0) {
                            L.i("暂无更新pacth");
                        } else {
                            // Sorts the list in place; the walk below depends on the comparator's
                            // order.
                            Collections.sort(patch.getPatchList(),
                                    new AppPatchComparator());
                            List<AppPatch.PatchListBean> list = patch.getPatchList();
                            // Walks the list with needDownPatch off. An entry equal to savedMd5
                            // turns it on without downloading, every later entry is sent to
                            // DownloadPatchService, and an empty savedMd5 turns it on from the
                            // first entry. Example: entries a, b, c with savedMd5 b skip a, turn
                            // on at b, and download and store c. With savedMd5 empty, all three
                            // download; with z, none download, yet c is still stored.
                            for (int i = 0; i < list.size(); i++) {
                                if (savedMd5.equals("")) {
                                    needDownPatch = true;
                                }
                                if (list.get(i).getMd5key().equals(savedMd5)) {
                                    needDownPatch = true;
                                } else {
                                    if (needDownPatch) {
                                        L.i("startService" + list.get(i).getMd5key());
                                        Intent intent = new Intent(context,
                                                DownloadPatchService.class);
                                        // The entry travels as an intent extra, so PatchListBean
                                        // has to be Serializable or Parcelable for this call to
                                        // compile.
                                        intent.putExtra("patch", list.get(i));
                                        startService(intent);
                                    }
                                    // The last entry's md5 is stored whether or not it was
                                    // downloaded; a last entry equal to savedMd5 takes the other
                                    // branch and stores nothing.
                                    if (i == list.size() - 1) {
                                        Spf.put(SpfKey.patchMd5, list.get(i).getMd5key());
                                    }
                                }
                            }

                        }

                    }


                });
    }

    @Override
    public void OnLog(int level, String module, String log) {

    }

    public static XfxApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 添加Activity到容器中
     */
    public void addActivity(Activity activity) {
        // contains check keeps each activity in the list at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 从容器中删除Activity
     */
    public void removeActivity(Activity activity) {
        // contains uses equals, so only an activity added earlier is removed.
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * 遍历所有Activity并finish
     */

    public void finishAllActivities() {
        // Each registered activity is asked to finish, then System.exit(0) ends the process at
        // once. Activities never passed to addActivity go down with the process without a finish
        // call.
        for (Activity activity : activities) {
            if (null != activity) {
                activity.finish();
            }
        }
        System.exit(0);
    }

    /**
     * 返回当前Activity
     */

    public Activity getCurrentActivity() {
        // Null before the first activity is created and after the current one is destroyed.
        return currentActivity;
    }

}
