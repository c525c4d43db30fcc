// Stand-in for the Tencent LiteAV (RTMP) SDK, which Maven Central does not serve: the player's event listener.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
