// Stand-in for the Tencent IM SDK, which Maven Central does not serve: the IM manager singleton.
package com.tencent;

import android.content.Context;

public class TIMManager {

    private static final TIMManager instance = new TIMManager();

    public static TIMManager getInstance() {
        return instance;
    }

    public void init(Context context) {
    }
}
