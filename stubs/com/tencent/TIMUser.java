// Stand-in for the Tencent IM SDK, which Maven Central does not serve: the user to log in.
package com.tencent;

public class TIMUser {

    String identifier;

    public void setAccountType(String accountType) {
    }

    public void setAppIdAt3rd(String appId) {
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
