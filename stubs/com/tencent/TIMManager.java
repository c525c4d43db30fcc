// Stand-in for the Tencent IM SDK, which Maven Central does not serve: the IM manager singleton. A small working
// replacement inside this process: login with the userSig the app's server issued, groups joined per user, and
// custom messages delivered (on the main thread) to the listeners of the group's other members.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMManager {

    private static final TIMManager instance = new TIMManager();

    String identifier;
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<TIMMessageListener, String> listeners = new LinkedHashMap<>();

    public static TIMManager getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    /** Accepts a non-empty user id with a non-empty userSig (checking the signature is the server's work). */
    public void login(int sdkAppId, final TIMUser user, String userSig, final TIMCallBack cb) {
        final boolean ok = user.identifier != null && user.identifier.length() > 0 && userSig != null && userSig.length() > 0;
        if (ok) {
            identifier = user.identifier;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    cb.onSuccess();
                } else {
                    cb.onError(70001, "userSig or identifier missing");
                }
            }
        });
    }

    /** Callbacks and deliveries run on the main thread, as the SDK's do. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        listeners.put(listener, identifier);
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(peer, identifier);
    }

    synchronized boolean join(String groupId) {
        if (identifier == null) {
            return false;
        }
        if (!groups.containsKey(groupId)) {
            groups.put(groupId, new HashSet<String>());
        }
        groups.get(groupId).add(identifier);
        return true;
    }

    synchronized void quit(String groupId) {
        if (groups.containsKey(groupId)) {
            groups.get(groupId).remove(identifier);
        }
    }

    synchronized void deliver(String groupId, String sender, final TIMMessage message) {
        Set<String> members = groups.containsKey(groupId) ? groups.get(groupId) : new HashSet<String>();
        for (final Map.Entry<TIMMessageListener, String> e : new ArrayList<>(listeners.entrySet())) {
            if (members.contains(e.getValue()) && !e.getValue().equals(sender)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        e.getKey().onNewMessages(Collections.singletonList(message));
                    }
                });
            }
        }
    }
}
