// Stand-in for the Tencent IM SDK, which Maven Central does not serve: a group conversation; sending delivers the
// message to the group's other members in this process.
package com.tencent;

public class TIMConversation {

    private final String peer;
    private final String sender;

    TIMConversation(String peer, String sender) {
        this.peer = peer;
        this.sender = sender;
    }

    public void sendMessage(final TIMMessage message, final TIMValueCallBack<TIMMessage> cb) {
        TIMManager.getInstance().deliver(peer, sender, message);
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(message);
            }
        });
    }
}
