// Stand-in for the Tencent IM SDK, which Maven Central does not serve: joining and leaving groups as the logged-in user.
package com.tencent;

public class TIMGroupManager {

    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void applyJoinGroup(String groupId, String reason, final TIMCallBack cb) {
        final boolean ok = TIMManager.getInstance().join(groupId);
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    cb.onSuccess();
                } else {
                    cb.onError(6014, "not logged in");
                }
            }
        });
    }

    public void quitGroup(String groupId, final TIMCallBack cb) {
        TIMManager.getInstance().quit(groupId);
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }
}
