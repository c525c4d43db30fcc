// Stand-in for the Getui push SDK, which Maven Central does not serve: starting the push service does nothing here;
// messages and the client id reach the app's PushReceiver as broadcasts (action 10001 / 10002).
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }
}
