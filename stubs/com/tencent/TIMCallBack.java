// Stand-in for the Tencent IM SDK, which Maven Central does not serve: result of login, join and quit.
package com.tencent;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
